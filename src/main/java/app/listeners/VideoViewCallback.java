/*
 * A start-or-resume download callback with no body, shared through a single stateless INSTANCE.
 */
package app.listeners;

import com.downloader.OnStartOrResumeListener;

public final  class VideoViewCallback implements OnStartOrResumeListener {
    public static final VideoViewCallback INSTANCE = new VideoViewCallback();


    @Override
    public final void onStartOrResume() {
        // No action here.
    }
}
