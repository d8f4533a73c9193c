/*
 * Runs when deletion is confirmed. It deletes the file at the stored position from disk and asks
 * the media scanner to rescan that path. It then drops the entry from the shared list, refreshes
 * the grid, and shows the empty view once nothing remains.
 */
package app.adapters;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MediaGridAdapter adapter;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The item's name field is used as the full file path.
        File file = new File(MediaGridAdapter.mediaItems.get(position).name);
        if (file.exists()) {
            file.delete();
            String s = String.valueOf(file);
            MediaScannerConnection.scanFile(adapter.activity, new String[]{s}, null, MediaScanCompletedListener.INSTANCE);
        }

        // The list entry is removed whether or not a file existed, so the grid loses the row
        // either way.
        MediaGridAdapter.mediaItems.remove(position);

        adapter.notifyDataSetChanged();
        if (MediaGridAdapter.mediaItems.size() == 0) {
            adapter.emptyView.setVisibility(View.VISIBLE);
        }
        Snackbar.make(adapter.activity.findViewById(android.R.id.content), "Photo Delete", Snackbar.LENGTH_SHORT).show();
    }

    public DeleteConfirmListener(MediaGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
