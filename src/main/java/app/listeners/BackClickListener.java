/*
 * Forwards a click to the video viewer activity's onBackPressed, so the bound view acts like the
 * system back button.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.VIdeoViewerActivity;

public final class BackClickListener implements View.OnClickListener {

    public final VIdeoViewerActivity videoActivity;

    public BackClickListener(VIdeoViewerActivity videoActivity) {
        this.videoActivity = videoActivity;
    }

    @Override
    public final void onClick(View v) {
        this.videoActivity.onBackPressed();
    }
}
