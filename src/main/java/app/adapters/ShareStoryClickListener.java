/*
 * Shares a saved story through the system chooser. It rebuilds the story's file name from the item
 * and wraps the file in a content URI from the app's FileProvider, whose authority is the package
 * name plus .provider. It sends that URI with a generic type so any receiving app can be offered.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.dorraro.downloader.video.image.saver.model.ItemModel;

import java.io.File;

public final class ShareStoryClickListener implements View.OnClickListener {
    public final InstaStoryAdapter adapter;
    public final ItemModel item;

    public ShareStoryClickListener(InstaStoryAdapter whatsAppStatusAdapter, ItemModel itemModel) {
        this.adapter = whatsAppStatusAdapter;
        this.item = itemModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InstaStoryAdapter whatsAppStatusAdapter = this.adapter;
        ItemModel itemModel = this.item;
        try {
            // Same naming as the download and delete listeners: media type 2 gives story_<id>.mp4,
            // other types .png.
            File file;
            if (itemModel.getMedia_type() == 2) {
                file = new File(whatsAppStatusAdapter.savePath, "story_" + itemModel.getId() + ".mp4");
            } else {
                file = new File(whatsAppStatusAdapter.savePath, "story_" + itemModel.getId() + ".png");
            }
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("*/*");
            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(whatsAppStatusAdapter.context, whatsAppStatusAdapter.context.getPackageName() + ".provider", file));
            whatsAppStatusAdapter.context.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
