package app.download.ui;

import app.callbacks.Callback2;

/**
 * Shared no-op completion callback. onComplete only reads a constant.
 */
public final class EmptyCallback implements Callback2 {
    public static final EmptyCallback instance = new EmptyCallback();

    @Override // app.callbacks.Callback2
    public final void onComplete() {
        int i = StatusFragment.DEFAULT_POSITION;
    }
}
