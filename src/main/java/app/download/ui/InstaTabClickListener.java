/*
 * Mirror of DownloadTabClickListener: moves the owner activity's pager to its first page and
 * recolors both tab labels through the activity's public fields.
 */
package app.download.ui;

import android.graphics.Color;
import android.view.View;

import com.dorraro.downloader.video.image.saver.fragments.Instagram_Main_Activity;

public final class InstaTabClickListener implements View.OnClickListener {
    public final Instagram_Main_Activity owner;

    public InstaTabClickListener(Instagram_Main_Activity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        Instagram_Main_Activity activity = this.owner;
        // setCurrentItem counts from zero, so 0 is the first page.
        activity.viewPager.setCurrentItem(0);
        // Page 0 is selected; instaTab turns green and downloadTab goes back to black.
        activity.instaTab.setTextColor(Color.parseColor("#11AE43"));
        activity.downloadTab.setTextColor(Color.parseColor("#000000"));
    }
}
