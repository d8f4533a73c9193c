/*
 * Start-or-resume callback for download requests that does nothing, for code that must pass a
 * listener but has no work at that point.
 */
package app.listeners;

import com.downloader.OnStartOrResumeListener;

/**
 * Shared stateless instance; callers use INSTANCE instead of creating new ones.
 */
public final  class VideoViewerEmptyCallback implements OnStartOrResumeListener {
    public static final VideoViewerEmptyCallback INSTANCE = new VideoViewerEmptyCallback();


    @Override
    public final void onStartOrResume() {
        // No action here.
    }
}
