/*
 * Stateless singleton given to MediaScannerConnection.scanFile when a deleted file's path is
 * rescanned; it receives the scanned path and its Uri and changes no state.
 */
package app.adapters;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.cache.album.CacheItem;

import java.util.ArrayList;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final MediaScanCompletedListener INSTANCE = new MediaScanCompletedListener();

    @Override
    public void onScanCompleted(String path, Uri uri) {
        ArrayList<CacheItem> items = MediaGridAdapter.mediaItems;
    }
}
