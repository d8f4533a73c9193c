package app.adapters;

/**
 * Shared, stateless listener whose onStartOrResume() does nothing.
 */
public final class CompletionNoOpListener implements com.downloader.OnStartOrResumeListener {
    public static final CompletionNoOpListener INSTANCE = new CompletionNoOpListener();

    @Override
    public final void onStartOrResume() {
    }
}
