/*
 * Selects the first pager page (index 0). It gives the feed label the highlight color and turns
 * the download label black, undoing what FacebookDownloadTabClickListener sets.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.Main_Facebook_Activity;

public final  class FacebookFeedTabClickListener implements View.OnClickListener {
    public final Main_Facebook_Activity activity;

    public FacebookFeedTabClickListener(Main_Facebook_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.fbvp.setCurrentItem(0);
        activity.facebook.setTextColor(Color.parseColor("#11AE43"));
        activity.download.setTextColor(Color.parseColor("#000000"));
    }
}
