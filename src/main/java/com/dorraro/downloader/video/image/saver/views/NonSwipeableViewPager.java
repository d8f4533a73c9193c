/*
 * A ViewPager whose touch handling can be switched off: while swipeable is false, neither
 * onInterceptTouchEvent nor onTouchEvent passes events to ViewPager, so the user cannot drag
 * between pages.
 */
package com.dorraro.downloader.video.image.saver.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeableViewPager extends ViewPager {

    /**
     * Starts true, so the pager swipes like a plain ViewPager until setSwipeable(false) is called;
     * the field is public, so it can also be written directly.
     */
    public boolean swipeable = true;
    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            if (this.swipeable) {
                return super.onInterceptTouchEvent(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.swipeable) {
            return super.onTouchEvent(event);
        }
        return false;
    }
    public void setSwipeable(boolean isSwipeable) {
        this.swipeable = isSwipeable;
    }
}
