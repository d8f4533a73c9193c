/*
 * Click handler that forwards any tap on its view to the home activity's onBackPressed, so the
 * view behaves like the system back button.
 */
package app.home.listeners;

import com.dorraro.downloader.video.image.saver.ad_text.activity.Activity_Home;

public final class BackClickListener implements android.view.View.OnClickListener {
    public final Activity_Home activity;

    public BackClickListener(Activity_Home activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        this.activity.onBackPressed();
    }
}
