/*
 * On each animation frame, moves FloatingView's deleteIconHolder by the animator's fraction, from
 * (0, mCloseAnimationDistance) toward the wiggle point.
 */
package app.floating.listeners;

import android.animation.ValueAnimator;

import com.dorraro.downloader.video.image.saver.ad_text.floating.FloatingView;

public final class CloseAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final FloatingView floatingView;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        // X scales linearly from 0 at fraction 0 to wiggle.x at fraction 1.
        floatingView.deleteIconHolder.setTranslationX(floatingView.wiggle.x * animatedFraction);
        // Y = distance + (wiggle.y - distance) * f; with distance 200, wiggle.y 50 and f 0.5 this
        // gives 125.
        int distance = floatingView.mCloseAnimationDistance;
        // Moves the delete icon from its offset position towards the wiggle point
        floatingView.deleteIconHolder.setTranslationY((floatingView.wiggle.y - distance) * animatedFraction + distance);
    }

    public CloseAnimationUpdater(FloatingView floatingView) {
        this.floatingView = floatingView;
    }
}
