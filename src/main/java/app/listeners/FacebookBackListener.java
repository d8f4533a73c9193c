/*
 * Click handler that forwards to the activity's onBackPressed, so the bound view acts like the
 * system back key.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.Main_Facebook_Activity;

public final class FacebookBackListener implements View.OnClickListener {
    public final Main_Facebook_Activity activity;

    public FacebookBackListener(Main_Facebook_Activity main_Facebook_Activity) {
        this.activity = main_Facebook_Activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
