/*
 * Toggles one status item's checked state using the clicked view's tag, and keeps the adapter's
 * selectedCount, selection callback and allSelected flag in step. Unlike the other status
 * listeners, it does not check selectionMode, skip a negative tag or update a checkbox.
 */
package app.adapters;

import android.view.View;

public final class StatusSelectClickListener implements View.OnClickListener {
    public final StatusPictureAdapter adapter;

    public StatusSelectClickListener(StatusPictureAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        StatusPictureAdapter statusAdapter = adapter;

        int pos = (Integer) it.getTag();
        boolean status = !StatusPictureAdapter.statusList.get(pos).isChecked;
        StatusPictureAdapter.statusList.get(pos).setChecked(status);
        if (status) {
            ++statusAdapter.selectedCount;
        } else {
            --statusAdapter.selectedCount;
        }
        statusAdapter.selectionCallback.onItemSelected(statusAdapter.selectedCount);
        statusAdapter.allSelected = (statusAdapter.selectedCount == statusAdapter.itemCount);

    }
}
