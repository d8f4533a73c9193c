package app.download.ui;

import app.callbacks.CompletionCallback;

/**
 * Shared no-op completion callback. onComplete only reads a constant.
 */
public final class EmptyCallback implements CompletionCallback {
    public static final EmptyCallback instance = new EmptyCallback();

    @Override // app.callbacks.CompletionCallback
    public final void onComplete() {
        int i = StatusFragment.DEFAULT_POSITION;
    }
}
