/*
 * Sends the viewer's media to the "com.whatsapp" package through sharePhoto, then runs the
 * viewer's sharePerAds step.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.VIdeoViewerActivity;

public final  class VideoSharePhotoClickListener implements View.OnClickListener {
    public final VIdeoViewerActivity activity;

    public VideoSharePhotoClickListener(VIdeoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.sharePhoto("com.whatsapp");
        activity.sharePerAds();

    }
}
