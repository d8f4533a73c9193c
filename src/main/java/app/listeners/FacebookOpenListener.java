/*
 * Click handler that calls the activity's OpenApp with the activity itself and a fixed package
 * name string; all further work is left to OpenApp.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.Main_Facebook_Activity;

public final class FacebookOpenListener implements View.OnClickListener {
    public final Main_Facebook_Activity activity;

    public FacebookOpenListener(Main_Facebook_Activity main_Facebook_Activity) {
        this.activity = main_Facebook_Activity;
    }

    @Override
    public final void onClick(View view) {
        activity.OpenApp(activity, "com.facebook.katana");
    }
}
