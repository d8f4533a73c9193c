/*
 * Selects the second pager page (index 1) of the Facebook screen. It gives the download label the
 * highlight color and turns the feed label black; FacebookFeedTabClickListener does the reverse.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.Main_Facebook_Activity;

public final  class FacebookDownloadTabClickListener implements View.OnClickListener {
    public final Main_Facebook_Activity activity;

    public FacebookDownloadTabClickListener(Main_Facebook_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.fbvp.setCurrentItem(1);
        activity.facebook.setTextColor(Color.parseColor("#000000"));
        activity.download.setTextColor(Color.parseColor("#11AE43"));
    }
}
