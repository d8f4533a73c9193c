/*
 * Shares the viewed video through shareVia, using the MIME type that getMimeType derives from its
 * path, then calls sharePerAds.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.VIdeoViewerActivity;

public final  class VideoShareClickListener implements View.OnClickListener {
    public final VIdeoViewerActivity activity;

    public VideoShareClickListener(VIdeoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.shareVia(VIdeoViewerActivity.getMimeType(activity.videoPath), activity.videoPath);
        activity.sharePerAds();

    }
}
