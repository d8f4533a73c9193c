package app.download.ui;

/**
 * Holds one ResultListener, fixed at construction.
 */
public final class ResultHolder {
    public final InstaFragment.ResultListener listener;

    public ResultHolder(InstaFragment.ResultListener listener) {
        this.listener = listener;
    }
}
