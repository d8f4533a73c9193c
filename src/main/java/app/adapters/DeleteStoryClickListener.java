/*
 * Opens a yes/no confirmation that the user cannot cancel, before a saved story file is deleted.
 * The adapter, story item and row holder are captured when the listener is built. Only the yes
 * button hands them on to DeleteStoryConfirmListener, while no just dismisses the dialog.
 */
package app.adapters;

import android.view.View;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.model.ItemModel;

public final class DeleteStoryClickListener implements View.OnClickListener {
    public final InstaStoryAdapter adapter;
    /**
     * Supplies the media type and id from which the confirm step rebuilds the file name.
     */
    public final ItemModel item;
    public final InstaStoryAdapter.StatusViewHolder holder;

    public DeleteStoryClickListener(InstaStoryAdapter whatsAppStatusAdapter, ItemModel itemModel, InstaStoryAdapter.StatusViewHolder statusViewHolder) {
        this.adapter = whatsAppStatusAdapter;
        this.item = itemModel;
        this.holder = statusViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InstaStoryAdapter whatsAppStatusAdapter = this.adapter;
        ItemModel itemModel = this.item;
        InstaStoryAdapter.StatusViewHolder statusViewHolder = this.holder;
        // Any exception while building or showing the dialog is printed and swallowed, so the tap
        // then shows nothing.
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(whatsAppStatusAdapter.context);
            builder.setMessage(R.string.collage_lib_delete_message);
            builder.setPositiveButton(R.string.yes, new DeleteStoryConfirmListener(whatsAppStatusAdapter, itemModel, statusViewHolder));
            builder.setNegativeButton(R.string.no, DismissDialogListener.INSTANCE);
            builder.setCancelable(false);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
