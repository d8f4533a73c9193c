/*
 * A pause callback for downloads that does nothing, shared through a single stateless INSTANCE.
 */
package app.listeners;

import com.downloader.OnPauseListener;

public final  class VideoViewerPauseCallback implements OnPauseListener {
    public static final VideoViewerPauseCallback INSTANCE = new VideoViewerPauseCallback();


    @Override
    public final void onPause() {
        // No action here.
    }
}
