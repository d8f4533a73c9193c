/*
 * Download pause callback that does nothing; one shared instance can be registered wherever a
 * pause listener is required.
 */
package app.listeners;

import com.downloader.OnPauseListener;

public final class ImageViewerPauseListener implements OnPauseListener {
    public static final ImageViewerPauseListener instance = new ImageViewerPauseListener();

    @Override
    public final void onPause() {
        // No action on pause.
    }
}
