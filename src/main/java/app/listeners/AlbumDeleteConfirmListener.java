package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.CreationActivity;

import java.util.Objects;

/**
 * Delete button on an album row; asks for confirmation first.
 */
public final class AlbumDeleteConfirmListener implements View.OnClickListener {
    public final CreationActivity.MyAlbumAdapter adapter;
    public final int position;

    public AlbumDeleteConfirmListener(CreationActivity.MyAlbumAdapter myAlbumAdapter, int position) {
        this.adapter = myAlbumAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CreationActivity.MyAlbumAdapter myAlbumAdapter = this.adapter;
        // The position is fixed when the listener is built, so it must still index the same album
        // when Yes is pressed.
        Objects.requireNonNull(myAlbumAdapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(myAlbumAdapter.activity);
        builder.setMessage("Are you sure want to delete this album?");
        builder.setPositiveButton("Yes", new AlbumDeleteListener(myAlbumAdapter, position));
        builder.setNegativeButton("No", AlbumCancelListener.instance);
        // Not cancelable, so only Yes or No closes the dialog.
        builder.setCancelable(false);
        builder.show();
    }
}
