package app.floating.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.dorraro.downloader.video.image.saver.ad_text.floating.FloatingView;

public final class HideInactiveButtonRunnable implements Runnable {
    public final FloatingView floatingView;

    @Override
    public final void run() {
        ViewGroup viewGroup = this.floatingView.inactiveButton;
        if (viewGroup != null) {
            // INVISIBLE, not GONE, so the hidden button still keeps its space in the layout.
            viewGroup.setVisibility(View.INVISIBLE);
        }
    }

    public HideInactiveButtonRunnable(FloatingView floatingView) {
        this.floatingView = floatingView;
    }
}
