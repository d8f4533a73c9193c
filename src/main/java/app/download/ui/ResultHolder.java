/*
 * Immutable holder for one InstagramDownloadFragment.ResultListener reference.
 */
package app.download.ui;

public final class ResultHolder {
    public final InstagramDownloadFragment.ResultListener listener;

    public ResultHolder(InstagramDownloadFragment.ResultListener listener) {
        this.listener = listener;
    }
}
