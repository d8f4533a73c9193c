/*
 * Keeps two tab labels of Instagram_Main_Activity in step with the ViewPager: the selected page's
 * label gets the highlight color and the other label turns black.
 */
package app.download.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import com.dorraro.downloader.video.image.saver.fragments.Instagram_Main_Activity;

public class PageColorListener implements ViewPager.OnPageChangeListener {
    public final Instagram_Main_Activity activity;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public PageColorListener(Instagram_Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
    public void onPageSelected(int position) {
        // Only page 0 highlights instaTab; every other position, such as 1 or 2, highlights
        // downloadTab. Color.parseColor returns ARGB values, not resource ids, which is why the
        // ResourceAsColor lint warning is suppressed.
        if (position == 0) {
            this.activity.instaTab.setTextColor(Color.parseColor("#11AE43"));
            this.activity.downloadTab.setTextColor(Color.parseColor("#000000"));
            return;
        }
        this.activity.instaTab.setTextColor(Color.parseColor("#000000"));
        this.activity.downloadTab.setTextColor(Color.parseColor("#11AE43"));
    }
}
