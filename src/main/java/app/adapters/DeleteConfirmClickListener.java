/*
 * Asks for confirmation before a downloaded file is deleted. On click it shows a yes/no dialog,
 * and only the yes button passes the captured adapter, position and tapped view on to
 * DeleteFileDialogListener, which does the deletion.
 */
package app.adapters;

import android.view.View;

import com.dorraro.downloader.video.image.saver.R;

public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final InstaDownloadAdapter adapter;
    public final int position;

    public DeleteConfirmClickListener(InstaDownloadAdapter instaDownloadAdapter, int i) {
        this.adapter = instaDownloadAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InstaDownloadAdapter instaDownloadAdapter = this.adapter;
        int i = this.position;
        // With an empty path list no dialog appears, so the click does nothing.
        if (instaDownloadAdapter.paths.size() != 0) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(instaDownloadAdapter.context);
            builder.setMessage(R.string.collage_lib_delete_message);
            builder.setPositiveButton(R.string.yes, new DeleteFileDialogListener(instaDownloadAdapter, i, view));
            builder.setNegativeButton(R.string.no, DialogCloseListener.INSTANCE);
            // Back and outside touches cannot close the dialog, so one of the two buttons must be
            // chosen.
            builder.setCancelable(false);
            builder.show();
        }
    }
}
