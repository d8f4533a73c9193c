/*
 * A start-or-resume download callback that does nothing; one stateless INSTANCE serves all
 * callers.
 */
package app.listeners;

import com.downloader.OnStartOrResumeListener;

public final  class ViewImageEmptyCallback implements OnStartOrResumeListener {
    public static final ViewImageEmptyCallback INSTANCE = new ViewImageEmptyCallback();


    @Override
    public final void onStartOrResume() {
        // No action here.
    }
}
