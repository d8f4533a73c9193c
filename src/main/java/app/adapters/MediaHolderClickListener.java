/*
 * Handles taps on a downloaded-status row in two modes. In selection mode it flips the checked
 * flag of the row whose index is stored in the view's tag and mirrors it on the checkbox. It then
 * adjusts the adapter's selected count, reports the count, and sets allSelected when the count
 * equals the total. Otherwise it records the file's MIME type, sets Utils.viewerSource to 0, and
 * opens ViewImageActivity with the file path, type and row position as extras.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.ViewImageActivity;
import com.dorraro.downloader.video.image.saver.model.ModelStatus;
import com.dorraro.downloader.video.image.saver.utils.Utils;

public final class MediaHolderClickListener implements View.OnClickListener {
    public final DownloadsListAdapter.StatusHolder holder;

    @Override
    public final void onClick(View v) {
        DownloadsListAdapter adapter = holder.adapter;

        if (adapter.selectionMode) {

            // The view's tag must hold an Integer position; a negative value skips the toggle.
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
            return;
        }

        // getAdapterPosition() is negative when the holder has no adapter position, so the open is
        // skipped then, as it is for an empty list.
        if (DownloadsListAdapter.statuses.size() != 0 && holder.getAdapterPosition() >= 0) {

            ModelStatus m_status = DownloadsListAdapter.statuses.get(holder.getAdapterPosition());
            adapter.mimeType = DownloadsListAdapter.getMimeType(m_status.getFull_path());
            Utils.viewerSource = 0;

            Intent intent = new Intent(adapter.context, ViewImageActivity.class);
            intent.putExtra("video", m_status.getFull_path());
            intent.putExtra("type", m_status.getType() + "");
            intent.putExtra("atype", "1");
            intent.putExtra("SAVED", true);
            intent.putExtra("pos", holder.getAdapterPosition());
            intent.putExtra("del", "del");
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            adapter.context.startActivity(intent);
        }
    }

    public MediaHolderClickListener(DownloadsListAdapter.StatusHolder holder) {
        this.holder = holder;
    }
}
