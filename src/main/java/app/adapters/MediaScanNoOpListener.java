/*
 * Scan-completion callback that ignores its result, for media scans that need no follow-up; being
 * stateless, one shared instance suffices.
 */
package app.adapters;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanNoOpListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanNoOpListener INSTANCE = new MediaScanNoOpListener();

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
    }
}
