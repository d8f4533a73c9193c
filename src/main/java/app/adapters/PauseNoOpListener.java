/*
 * Pause callback for the download library that does nothing when a download pauses.
 */
package app.adapters;

public final class PauseNoOpListener implements com.downloader.OnPauseListener {
    public static final PauseNoOpListener INSTANCE = new PauseNoOpListener();

    @Override
    public final void onPause() {
    }
}
