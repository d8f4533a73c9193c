/*
 * Handles the save button of a status item. Outside selection mode it copies the item's file into
 * a fixed WhatsApp save folder unless a file of the same name is already there. In selection mode
 * it toggles the item's checked state instead. Both branches read and write state shared through
 * the adapter: the static statusList, selectedCount, allSelected and the selection callback.
 */
package app.adapters;

import android.view.View;
import android.widget.Toast;

import com.dorraro.downloader.video.image.saver.model.ModelStatus;

import java.io.File;

public final class StatusSaveClickListener implements View.OnClickListener {
    public final StatusPictureAdapter adapter;
    public final int position;
    public final StatusPictureAdapter.StatusPictureViewHolder viewHolder;

    public StatusSaveClickListener(StatusPictureAdapter adapter, int position, StatusPictureAdapter.StatusPictureViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View it) {
        StatusPictureAdapter statusAdapter = adapter;
        int position = this.position;
        StatusPictureAdapter.StatusPictureViewHolder holder = viewHolder;
        if (!statusAdapter.selectionMode) {
            statusAdapter.itemListener.onComplete();
            ModelStatus statusModel = StatusPictureAdapter.statusList.get(position);
            File file = new File(statusModel.getFull_path());

            // The check goes by file name only, so any file in the folder with the same name
            // counts as already saved.
            if (new File("/storage/emulated/0/WhatsAppInstaStatuses/WhatsApp/", file.getName()).exists()) {
                Toast.makeText(statusAdapter.context, "Exist", Toast.LENGTH_SHORT).show();
            } else {
                statusAdapter.copyDirectory(statusModel.getFull_path(), "/storage/emulated/0/WhatsAppInstaStatuses/WhatsApp/", holder);
                Toast.makeText(statusAdapter.context, "Status Saved", Toast.LENGTH_SHORT).show();
                // The counter is bumped only when a copy was started, not when the file already
                // existed.
                statusAdapter.incrementCounter();
            }
        } else {
            // Selection uses the index stored in the view's tag, not the position captured at
            // construction; a negative tag is ignored.
            int pos = (Integer) it.getTag();
            if (pos >= 0) {
                boolean status = !StatusPictureAdapter.statusList.get(pos).isChecked;
                StatusPictureAdapter.statusList.get(pos).setChecked(status);

                if (status) {
                    holder.checkBox.setChecked(true);
                    ++statusAdapter.selectedCount;
                } else {
                    holder.checkBox.setChecked(false);
                    --statusAdapter.selectedCount;
                }

                statusAdapter.selectionCallback.onItemSelected(statusAdapter.selectedCount);

                // allSelected is true only when the count equals itemCount, e.g. 5 checked of 5
                // items.
                statusAdapter.allSelected = (statusAdapter.selectedCount == statusAdapter.itemCount);
            }
        }

    }
}
