/*
 * Deletes a downloaded story from the adapter's save folder once the user confirms. The file name
 * is rebuilt from the item the same way the download and share listeners build it, so all three
 * must stay in step. The row holder is then switched back to show its download button, and the
 * list is refreshed.
 */
package app.adapters;

import android.content.DialogInterface;
import android.view.View;

import com.dorraro.downloader.video.image.saver.model.ItemModel;

import java.io.File;

public final class DeleteStoryConfirmListener implements DialogInterface.OnClickListener {
    public final InstaStoryAdapter adapter;
    public final ItemModel item;
    public final InstaStoryAdapter.StatusViewHolder holder;

    public DeleteStoryConfirmListener(InstaStoryAdapter whatsAppStatusAdapter, ItemModel itemModel, InstaStoryAdapter.StatusViewHolder statusViewHolder) {
        this.adapter = whatsAppStatusAdapter;
        this.item = itemModel;
        this.holder = statusViewHolder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        File file;
        InstaStoryAdapter whatsAppStatusAdapter = this.adapter;
        ItemModel itemModel = this.item;
        InstaStoryAdapter.StatusViewHolder statusViewHolder = this.holder;
        // Media type 2 maps to an .mp4 name and any other value to .png, so id 42 gives
        // story_42.mp4 or story_42.png.
        if (itemModel.getMedia_type() == 2) {
            file = new File(whatsAppStatusAdapter.savePath, "story_" + itemModel.getId() + ".mp4");
        } else {
            file = new File(whatsAppStatusAdapter.savePath, "story_" + itemModel.getId() + ".png");
        }
        if (file.exists()) {
            file.delete();
        }
        // The row returns to its not-downloaded state whether or not
        // a file was there.
        statusViewHolder.downloadLayout.setVisibility(View.GONE);
        statusViewHolder.downloadButton.setVisibility(View.VISIBLE);
        whatsAppStatusAdapter.notifyDataSetChanged();
    }
}
