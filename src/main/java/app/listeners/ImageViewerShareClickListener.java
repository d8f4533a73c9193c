/*
 * Shares the viewed image to the "com.whatsapp" package through the viewer's sharePhoto, then
 * calls its sharePerAds step.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.ImageViewerActivity;

public final  class ImageViewerShareClickListener implements View.OnClickListener {
    public final ImageViewerActivity activity;

    public ImageViewerShareClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.sharePhoto("com.whatsapp");
        activity.sharePerAds();

    }
}
