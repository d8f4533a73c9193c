/*
 * Scan-completed callback passed to MediaScannerConnection.scanFile after a photo is deleted; it
 * takes no action, and one shared instance is reused.
 */
package app.cache.album.action;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.cache.album.CacheItem;

import java.util.ArrayList;

public final class AlbumScanListener implements MediaScannerConnection.OnScanCompletedListener {

	public static final AlbumScanListener instance = new AlbumScanListener();
	
    @Override
	public final void onScanCompleted(String paramString, Uri paramUri) {
		ArrayList<CacheItem> files = PhotoAdapter.files;
    }
}
