/*
 * Shared No-button handler for photo delete prompts; it only closes the dialog and leaves
 * PhotoAdapter.files unchanged.
 */
package app.cache.album.action;

import android.content.DialogInterface;

import app.cache.album.CacheItem;

import java.util.ArrayList;

public final class DismissAlbumListener implements DialogInterface.OnClickListener {

	public static final DismissAlbumListener instance = new DismissAlbumListener();
	
    @Override
	public final void onClick(DialogInterface dialog, int which2) {
		ArrayList<CacheItem> files = PhotoAdapter.files;
		dialog.dismiss();
	}
}
