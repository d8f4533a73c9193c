/*
 * Handles a tap on a status row. Outside selection mode it asks the adapter to open the item's
 * file at its current position and then refreshes the view. In selection mode it toggles the
 * tagged item's checked state and updates the selection count and allSelected flag.
 */
package app.adapters;

import android.view.View;

import com.dorraro.downloader.video.image.saver.model.ModelStatus;

public final class StatusItemClickListener implements View.OnClickListener {
    public final DownloadsListAdapter.StatusHolder holder;

    @Override
    public final void onClick(View v) {
        DownloadsListAdapter adapter = holder.adapter;

        if (!adapter.selectionMode) {

            // An ArrayIndexOutOfBoundsException from the lookup or the open call is swallowed, so
            // the refresh below still runs.
            try {

                if (DownloadsListAdapter.statuses.size() != 0 && holder.getAdapterPosition() >= 0) {
                    ModelStatus m_status = DownloadsListAdapter.statuses.get(holder.getAdapterPosition());
                    adapter.openStatus(m_status.getFull_path(), holder.getAdapterPosition());
                }
            } catch (ArrayIndexOutOfBoundsException e) {
            }
            adapter.refreshView();
        } else {

           // In selection mode the index comes from the view's tag, not from the holder's adapter
           // position.
           int posi = (Integer) v.getTag();

            if (posi >= 0) {

                boolean isSelected = !DownloadsListAdapter.statuses.get(posi).isChecked;

                DownloadsListAdapter.statuses.get(posi).setChecked(isSelected);

                if (isSelected) {
                    holder.checkBox.setChecked(true);
                    adapter.selectedCount++;
                } else {
                    holder.checkBox.setChecked(false);
                    adapter.selectedCount--;
                }
                adapter.selectionListener.onItemSelected(adapter.selectedCount);
                adapter.allSelected = (adapter.selectedCount == adapter.totalCount);
            }
        }
    }

    public StatusItemClickListener(DownloadsListAdapter.StatusHolder holder) {
        this.holder = holder;
    }
}
