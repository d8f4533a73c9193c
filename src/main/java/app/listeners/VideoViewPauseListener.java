/*
 * Download pause callback that does nothing; one shared instance can be registered wherever a
 * pause listener is required.
 */
package app.listeners;

import com.downloader.OnPauseListener;

public final class VideoViewPauseListener implements OnPauseListener {
    public static final VideoViewPauseListener instance = new VideoViewPauseListener();

    @Override
    public final void onPause() {
        // No action on pause.
    }
}
