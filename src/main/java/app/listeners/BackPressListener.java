/*
 * Forwards a click to the image viewer activity's onBackPressed, so the bound view acts like the
 * system back button.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.View_Image_Activity;

public final class BackPressListener implements View.OnClickListener {

    public final View_Image_Activity imageActivity;

    public BackPressListener(View_Image_Activity imageActivity) {
        this.imageActivity = imageActivity;
    }

    @Override
    public final void onClick(View view) {
        this.imageActivity.onBackPressed();
    }
}
