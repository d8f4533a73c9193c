/*
 * Given to download requests in InstaStoryAdapter, which set a start-or-resume listener but need
 * no reaction to it.
 */
package app.adapters;

/**
 * Shared, stateless listener whose onStartOrResume() does nothing.
 */
public final class StartOrResumeNoOpListener implements com.downloader.OnStartOrResumeListener {
    public static final StartOrResumeNoOpListener INSTANCE = new StartOrResumeNoOpListener();

    @Override
    public final void onStartOrResume() {
    }
}
