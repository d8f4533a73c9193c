/*
 * Yes-button handler that deletes the photo file at the captured position in PhotoAdapter.files.
 * It asks the media scanner to rescan that path so the media index drops it. It then removes the
 * entry, refreshes the adapter, shows titleView once the list is empty, and confirms with a
 * snackbar.
 */
package app.cache.album.action;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.Objects;

/**
 * Like DeleteDocumentConfirmListener, but PhotoAdapter.files is static, so changes reach every
 * adapter using it.
 */
public final class DeleteItemConfirmListener implements DialogInterface.OnClickListener {
	
	public final PhotoAdapter adapter;
	
	public final int position;

	@Override
	public final void onClick(DialogInterface dialog, int which2) {
		PhotoAdapter adapter = this.adapter;
		int position = this.position;
		Objects.requireNonNull(adapter);
		// In this list the name field carries the file path.
		File photoFile = new File(PhotoAdapter.files.get(position).name);
		if (photoFile.exists()) {
		  photoFile.delete();
		  // String.valueOf on a File yields its path string.
		  String[] paths = { String.valueOf(photoFile) };
		  // Passing null MIME types lets the scanner infer the type from the file extension.
		  MediaScannerConnection.scanFile(adapter.activity, paths, (String[])null, AlbumScanListener.instance);
		} 
		// The entry is removed even when the file was already missing, so the list matches
		// storage.
		PhotoAdapter.files.remove(position);
		adapter.notifyDataSetChanged();
		if (PhotoAdapter.files.size() == 0) {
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
