/*
 * Carries out the deletion confirmed in DeleteConfirmClickListener's dialog. It removes the file
 * at the captured position from disk and asks the media scanner to rescan that path. It then drops
 * the entry from the adapter's path list, refreshes the list and shows a short Snackbar anchored
 * on the originally tapped view.
 */
package app.adapters;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.dorraro.downloader.video.image.saver.R;

import java.io.File;

public final class DeleteFileDialogListener implements DialogInterface.OnClickListener {
    public final InstaDownloadAdapter adapter;
    public final int position;
    public final View anchorView;

    public DeleteFileDialogListener(InstaDownloadAdapter instaDownloadAdapter, int i, View view) {
        this.adapter = instaDownloadAdapter;
        this.position = i;
        this.anchorView = view;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        InstaDownloadAdapter instaDownloadAdapter = this.adapter;
        int position = this.position;
        View view = this.anchorView;
        // The position was captured when the row was bound, and it must still index paths or get
        // throws.
        File file = new File(instaDownloadAdapter.paths.get(position));
        if (file.exists()) {
            file.delete();
            String str = String.valueOf(file);
            MediaScannerConnection.scanFile(instaDownloadAdapter.context, new String[]{str}, null, MediaScanNoOpListener.INSTANCE);
        }
        // The entry is removed even when the file was already gone, so rows whose file has
        // vanished also disappear.
        instaDownloadAdapter.paths.remove(position);
        // The full refresh rebinds every row, so each row's captured position shifts to match the
        // shortened list.
        instaDownloadAdapter.notifyDataSetChanged();
        Snackbar.make(view, instaDownloadAdapter.context.getString(R.string.photo_delete), Snackbar.LENGTH_SHORT).show();
    }
}
