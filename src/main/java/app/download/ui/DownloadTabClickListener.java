/*
 * Moves the owner activity's pager to its second page and recolors both tab labels, reading
 * viewPager, instaTab and downloadTab straight from the activity's public fields.
 */
package app.download.ui;

import android.graphics.Color;
import android.view.View;

import com.dorraro.downloader.video.image.saver.fragments.Instagram_Main_Activity;

public final class DownloadTabClickListener implements View.OnClickListener {
    public final Instagram_Main_Activity owner;

    public DownloadTabClickListener(Instagram_Main_Activity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        Instagram_Main_Activity activity = this.owner;
        // Page 1 is selected; downloadTab turns green and instaTab goes back to black.
        activity.viewPager.setCurrentItem(1);
        // Both colors are set here because InstaTabClickListener sets the opposite pair; no
        // selector keeps them in step.
        activity.instaTab.setTextColor(Color.parseColor("#000000"));
        activity.downloadTab.setTextColor(Color.parseColor("#11AE43"));
    }
}
