/*
 * Checks that NonSwipeableViewPager takes no touch input while swipeable is off, and takes it
 * again once swipeable is switched back on. The test gives the pager a two-page adapter inside a
 * Robolectric activity and lays it out at 1000×1000. It then feeds one ACTION_DOWN event to
 * onInterceptTouchEvent and onTouchEvent under each setting.
 */
package com.dorraro.downloader.video.image.saver.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.dorraro.downloader.video.image.saver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NonSwipeableViewPagerTest {

    @Test
    public void dragDoesNotPageWhenSwipeableIsOff() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        NonSwipeableViewPager pager = new NonSwipeableViewPager(activity, null);
        // Two pages give the pager somewhere to move to. Each page is a bare View that is added to
        // the container and returned, so isViewFromObject can match pages by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        activity.setContentView(pager);
        // EXACTLY specs and a layout at 0,0 give the pager real 1000×1000 bounds, so the down
        // event at (500, 100) lands inside it.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 1000);
        long now = SystemClock.uptimeMillis();
        // The same down event object is reused for all three calls below, with meta state 0.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 100, 0);

        // With swipeable off, both entry points must return false, so the touch falls through to
        // other views.
        pager.setSwipeable(false);
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));

        // With swipeable on, the pager consumes the down again, but a lone down without a drag
        // must leave it on page 0.
        pager.setSwipeable(true);
        assertTrue(pager.onTouchEvent(down));
        assertEquals(0, pager.getCurrentItem());
    }
}
