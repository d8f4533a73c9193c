package app.floating.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.dorraro.downloader.video.image.saver.ad_text.floating.FloatingView;

public final class HideRootViewRunnable implements Runnable {
    public final FloatingView floatingView;

    @Override
    public final void run() {
        ViewGroup viewGroup = floatingView.rootView;
        // isViewOpen is read when this runs, so reopening before then keeps the root shown; GONE
        // also drops it from layout.
        if (viewGroup != null && !floatingView.isViewOpen) {
            viewGroup.setVisibility(View.GONE);
        }
    }

    public HideRootViewRunnable(FloatingView floatingView) {
        this.floatingView = floatingView;
    }
}
