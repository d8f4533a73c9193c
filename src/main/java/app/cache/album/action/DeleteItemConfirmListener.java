package app.cache.album.action;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.Objects;

/**
 * Deletes the PhotoAdapter file at the captured position, as DeletePhotoConfirmListener does for
 * DocumentAdapter.
 */
public final class DeleteItemConfirmListener implements DialogInterface.OnClickListener {
	
	public final PhotoAdapter adapter;
	
	public final int position;

	@Override
	public final void onClick(DialogInterface dialog, int which2) {
		PhotoAdapter adapter = this.adapter;
		int position = this.position;
		Objects.requireNonNull(adapter);
		File photoFile = new File(adapter.files.get(position).name);
		if (photoFile.exists()) {
		  photoFile.delete();
		  String[] paths = { String.valueOf(photoFile) };
		  MediaScannerConnection.scanFile(adapter.activity, paths, (String[])null, AlbumScanListener.instance);
		} 
		// Removed even when the file was missing or the delete failed.
		adapter.files.remove(position);
		adapter.notifyDataSetChanged();
		// Shows the empty state once the list is empty.
		if (adapter.files.size() == 0) {
		  adapter.titleView.setVisibility(View.VISIBLE);
		}
		final String str0 = "Photo Delete";
		View contentView = adapter.activity.findViewById(android.R.id.content);

        Snackbar snackbar = Snackbar.make(contentView, str0, Snackbar.LENGTH_SHORT);
        snackbar.show();
      }
	
	public DeleteItemConfirmListener(PhotoAdapter ad, int i)
	{
		this.adapter = ad;
        this.position = i;
	}
}
