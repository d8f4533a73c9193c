package app.floating.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.floating.FloatingView;

/**
 * Holds no state, so the one shared INSTANCE serves every view.
 */
public final class NoOpTouchListener implements View.OnTouchListener {
    public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        String str = FloatingView.mACTION_OPEN;
        // Consumes every touch so nothing beneath or any click listener receives it.
        return true;
    }
}
