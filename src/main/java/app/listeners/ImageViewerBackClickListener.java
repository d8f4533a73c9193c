/*
 * Sends a click through the image viewer's onBackPressed, so the view behaves the same as the
 * system Back key.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.ImageViewerActivity;

public final  class ImageViewerBackClickListener implements View.OnClickListener {
    public final ImageViewerActivity activity;

    public ImageViewerBackClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
