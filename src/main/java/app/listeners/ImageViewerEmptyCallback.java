/*
 * A start-or-resume callback for downloads that does nothing; it holds no state, so one shared
 * INSTANCE serves every caller.
 */
package app.listeners;

import com.downloader.OnStartOrResumeListener;

public final  class ImageViewerEmptyCallback implements OnStartOrResumeListener {
    public static final ImageViewerEmptyCallback INSTANCE = new ImageViewerEmptyCallback();


    @Override
    public final void onStartOrResume() {
        // No action here.
    }
}
