/*
 * Provides one shared INSTANCE to pass wherever the com.downloader library asks for a pause
 * listener.
 */
package app.download.ui;

/**
 * Pause callback that changes nothing.
 */
public final class PauseCallback implements com.downloader.OnPauseListener {
    public static final PauseCallback INSTANCE = new PauseCallback();

    @Override
    public final void onPause() {
    }
}
