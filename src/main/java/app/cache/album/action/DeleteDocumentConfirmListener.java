/*
 * Dialog button handler that removes one DocumentAdapter entry. It deletes the file named by the
 * entry's name if that file exists, asks the media scanner to rescan that path, removes the entry
 * from adapter.files, redraws the list, shows titleView once the list is empty, and confirms with
 * a short snackbar.
 */
package app.cache.album.action;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.Objects;

/**
 * Deletes the file, rescans it, and drops its entry from the adapter.
 */
public final class DeleteDocumentConfirmListener implements DialogInterface.OnClickListener {

	public final DocumentAdapter adapter;

	public final int position;

	@Override
	public final void onClick(DialogInterface dialog, int which2) {
		DocumentAdapter adapter = this.adapter;
		int position = this.position;
		Objects.requireNonNull(adapter);
		// position was captured when the listener was built and must still point at the same entry
		// in files.
		File photoFile = new File(adapter.files.get(position).name);
		if (photoFile.exists()) {
		  // The entry below is removed whether or not the file existed or was deleted.
		  photoFile.delete();
		  String[] paths = { String.valueOf(photoFile) };
		  MediaScanListener mediaScanListener = MediaScanListener.instance;
		  // The rescan lets the media store drop the deleted path. Null MIME types let the scanner
		  // infer them.
		  MediaScannerConnection.scanFile(adapter.activity, paths, (String[])null, mediaScanListener);
		} 
		adapter.files.remove(position);
		// A full redraw rebinds every row, so rows after the removed one pick up their new
		// positions.
		adapter.notifyDataSetChanged();
		if (adapter.files.size() == 0) {
		  // Shows the empty state once the last file is gone.
		  adapter.titleView.setVisibility(View.VISIBLE);
		}
		final String str0 = "Photo Delete";
		View contentView = adapter.activity.findViewById(android.R.id.content);

        // Anchored to the activity's content view, so it does not depend on the dialog that is
        // closing.
        Snackbar snackbar = Snackbar.make(contentView, str0, Snackbar.LENGTH_SHORT);
        snackbar.show();
      }
	
	public DeleteDocumentConfirmListener(DocumentAdapter adapter2, int i1)
	{
		this.adapter = adapter2;
        this.position = i1;
	}
}
