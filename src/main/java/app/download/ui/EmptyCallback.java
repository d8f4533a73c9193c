/*
 * Passed where an API requires a CompletionCallback but nothing should happen afterward.
 */
package app.download.ui;

import app.callbacks.CompletionCallback;

/**
 * Shared no-op completion callback.
 */
public final class EmptyCallback implements CompletionCallback {
    public static final EmptyCallback instance = new EmptyCallback();

    @Override
    public final void onComplete() {
    }
}
