/*
 * Stateless singleton that consumes every touch event without acting, so the touch handling of the
 * view it is set on is skipped.
 */
package app.floating.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
