/*
 * Handles the share button of a status item. Outside selection mode it looks up the item at the
 * holder's current adapter position and guesses a MIME type from the path's extension. It then
 * opens a share chooser carrying a FileProvider URI and a promotional text. In selection mode it
 * toggles the item's checked state the same way the other status listeners do. The adapter is
 * reached through the holder rather than passed in.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dorraro.downloader.video.image.saver.model.ModelStatus;

import java.io.File;

public final class StatusShareClickListener implements View.OnClickListener {
    public final StatusPictureAdapter.StatusPictureViewHolder viewHolder;

    public StatusShareClickListener(StatusPictureAdapter.StatusPictureViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View it) {
        StatusPictureAdapter.StatusPictureViewHolder holder = viewHolder;

        String mimeType;
        if (!holder.adapter.selectionMode) {
            // getAdapterPosition returns a negative value when the holder is not bound to an item,
            // so such clicks do nothing.
            final int position = holder.getAdapterPosition();
            if (position >= 0) {
                final ModelStatus statusModel = StatusPictureAdapter.statusList.get(position);
                // For a path ending in ".jpg" the extension is "jpg" and the MIME type image/jpeg;
                // an extension with no known type leaves mimeType null.
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(statusModel.getFull_path());
                if (fileExtension != null) {
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                } else {
                    mimeType = null;
                }
                StatusPictureAdapter statusAdapter = holder.adapter;
                String fullPath = statusModel.getFull_path();
                if (new File(fullPath).exists()) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType(mimeType);
                    File file = new File(fullPath);
                    // The authority is the package name plus ".provider"; it must match a
                    // FileProvider declared for the app, or getUriForFile throws.
                    Uri fileUri = FileProvider.getUriForFile(statusAdapter.context,
                            statusAdapter.context.getPackageName() + ".provider", file);
                    String shareMessage = "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + statusAdapter.context.getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

                    statusAdapter.context.startActivity(Intent.createChooser(shareIntent, "Share via"));
                } else {
                    Toast.makeText(statusAdapter.activity, "Something went wrong", Toast.LENGTH_SHORT).show();

                }
                // The counter is incremented whether or not the file existed.
                holder.adapter.incrementCounter();
            }
        } else {
            // In selection mode the index comes from the view tag; negative tags are skipped.
            int pos = (Integer) it.getTag();
            if (pos >= 0) {
                boolean status = !StatusPictureAdapter.statusList.get(pos).isChecked;
                StatusPictureAdapter.statusList.get(pos).setChecked(status);

                if (status) {
                    holder.checkBox.setChecked(true);
                    ++holder.adapter.selectedCount;
                } else {
                    holder.checkBox.setChecked(false);
                    --holder.adapter.selectedCount;
                }

                holder.adapter.selectionCallback.onItemSelected(holder.adapter.selectedCount);

                holder.adapter.allSelected = (holder.adapter.selectedCount == holder.adapter.itemCount);
            }
        }

    }
}
