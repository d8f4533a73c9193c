/*
 * Carries out an album delete that was confirmed in the dialog. It deletes the album folder's
 * entries from storage, drops the album from the adapter's list, refreshes the list and shows a
 * short snackbar.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.dorraro.downloader.video.image.saver.activity.CreationFragment;

import java.io.File;
import java.util.Objects;

public final class AlbumDeleteListener implements DialogInterface.OnClickListener {
    public final CreationFragment.MyAlbumAdapter adapter;
    public final int position;

    public AlbumDeleteListener(CreationFragment.MyAlbumAdapter myAlbumAdapter, int position) {
        this.adapter = myAlbumAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CreationFragment.MyAlbumAdapter myAlbumAdapter = this.adapter;
        Objects.requireNonNull(myAlbumAdapter);
        File file = new File(myAlbumAdapter.list.get(position).path);
        if (file.exists()) {
            // Each entry listed directly inside the album folder is deleted one by one.
            for (String child : file.list()) {
                new File(file, child).delete();
            }
        }
        // The list entry is removed even when the folder no longer exists, so the screen still
        // matches the confirmed delete.
        myAlbumAdapter.list.remove(position);
        myAlbumAdapter.notifyDataSetChanged();
        // When the last album is gone, the fragment's empty-state view is shown.
        if (myAlbumAdapter.list.size() == 0) {
            myAlbumAdapter.outer.no_data.setVisibility(View.VISIBLE);
        }
        Snackbar.make(myAlbumAdapter.outer.getActivity().findViewById(android.R.id.content), "Album Delete", Snackbar.LENGTH_SHORT).show();
    }
}
