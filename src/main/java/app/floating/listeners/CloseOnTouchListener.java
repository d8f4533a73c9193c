/*
 * Closes the FloatingView on every touch event it receives, including each down, move and up of a
 * single gesture.
 */
package app.floating.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.floating.FloatingView;

public final class CloseOnTouchListener implements View.OnTouchListener {
    public final FloatingView floatingView;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.floatingView.close();
        // True consumes the event, so the view's own onTouchEvent is skipped.
        return true;
    }

    public CloseOnTouchListener(FloatingView floatingView) {
        this.floatingView = floatingView;
    }
}
