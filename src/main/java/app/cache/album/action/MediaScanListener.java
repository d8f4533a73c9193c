/*
 * Scan-completed callback that ignores the result; one static instance is shared by callers of
 * scanFile.
 */
package app.cache.album.action;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

	
	public final static MediaScanListener instance = new MediaScanListener();
	
    @Override
	public final void onScanCompleted(String paramString, Uri paramUri) {
		int h = DocumentAdapter.VIEW_TYPE_ITEM;
	}
	
}
