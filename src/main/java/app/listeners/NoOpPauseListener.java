package app.listeners;

/**
 * Shared stateless instance. onPause changes no state.
 */
public final class NoOpPauseListener implements com.downloader.OnPauseListener {

    public static final NoOpPauseListener instance = new NoOpPauseListener();

    @Override
    public final void onPause() {
    }
}
