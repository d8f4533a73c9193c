package app.listeners;

import f.d.c;

/**
 * Holds no state, so one shared instance serves every caller.
 */
public final class VideoViewPauseListener implements c {
    public static final VideoViewPauseListener instance = new VideoViewPauseListener();

    @Override
    public final void onPause() {
        // No action on pause.
    }
}
