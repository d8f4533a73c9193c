/*
 * Turns a click on an album's delete control into a yes/no confirmation dialog. Only the Yes
 * button removes anything, through AlbumDeleteListener; No just dismisses.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.CreationFragment;

import java.util.Objects;

public final class AlbumDeleteConfirmListener implements View.OnClickListener {
    public final CreationFragment.MyAlbumAdapter adapter;
    /**
     * Index into the adapter's album list, captured when the listener is made and passed unchanged
     * to the delete step.
     */
    public final int position;

    public AlbumDeleteConfirmListener(CreationFragment.MyAlbumAdapter myAlbumAdapter, int position) {
        this.adapter = myAlbumAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(adapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
        builder.setMessage("Are you sure want to delete this album?");
        builder.setPositiveButton("Yes", new AlbumDeleteListener(adapter, position));
        builder.setNegativeButton("No", AlbumCancelListener.instance);
        // Not cancelable, so back or a tap outside cannot close it; the user must choose Yes or
        // No.
        builder.setCancelable(false);
        builder.show();
    }
}
