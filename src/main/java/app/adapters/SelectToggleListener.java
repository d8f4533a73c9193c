/*
 * Toggles the checked flag of the status whose index is in the clicked view's tag. It then updates
 * the adapter's selected count, reports it to the selection listener, and recomputes allSelected.
 */
package app.adapters;

import android.view.View;

public final class SelectToggleListener implements View.OnClickListener {
    public final DownloadsListAdapter adapter;

    @Override
    public final void onClick(View v) {


        // The tag must be an Integer index into the shared status list.
        int position = (Integer) v.getTag();

        boolean isSelected = !DownloadsListAdapter.statuses.get(position).isChecked;
        DownloadsListAdapter.statuses.get(position).setChecked(isSelected);
        int i = adapter.selectedCount;
        if (isSelected) {
            i++;
        } else {
            i--;
        }
        adapter.selectedCount = i;
        adapter.selectionListener.onItemSelected(i);
        adapter.allSelected = (adapter.selectedCount == adapter.totalCount);
    }

    public SelectToggleListener(DownloadsListAdapter adapter) {
        this.adapter = adapter;
    }
}
