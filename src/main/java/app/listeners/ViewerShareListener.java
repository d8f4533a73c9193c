/*
 * Shares the viewer's image_path through shareVia, with a MIME type derived from that path by
 * getMimeType, then calls sharePerAds.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.ImageViewerActivity;

public final class ViewerShareListener implements View.OnClickListener {
    public final ImageViewerActivity activity;

    public ViewerShareListener(ImageViewerActivity imageViewerActivity) {
        this.activity = imageViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.shareVia(ImageViewerActivity.getMimeType(activity.image_path), activity.image_path);
        this.activity.sharePerAds();
    }
}
