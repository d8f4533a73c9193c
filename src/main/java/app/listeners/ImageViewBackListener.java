/*
 * Click handler that forwards to the activity's onBackPressed, so the bound view acts like the
 * system back key.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.Activity_View_Image;

public final class ImageViewBackListener implements View.OnClickListener {
    public final Activity_View_Image activity;

    public ImageViewBackListener(Activity_View_Image activity_View_Image) {
        this.activity = activity_View_Image;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
