/*
 * Saves the media shown in ImageViewerActivity. When atype is "1", it copies image_path to the
 * activity's path. Otherwise it downloads image_path into a fixed folder under the activity's
 * name. Both cases then call sharePerAds.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.ImageViewerActivity;

public final class SaveClickListener implements View.OnClickListener {
    public final ImageViewerActivity activity;

    public SaveClickListener(ImageViewerActivity imageViewerActivity) {
        this.activity = imageViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        ImageViewerActivity imageViewerActivity = this.activity;
        // atype must be non-null, since equals is called on it.
        if (imageViewerActivity.atype.equals("1")) {
            imageViewerActivity.copyFileOrDirectory(imageViewerActivity.image_path, imageViewerActivity.path);
        } else {
            imageViewerActivity.downloadFile(imageViewerActivity.image_path, "/storage/emulated/0/WhatsAppInstaStatuses/WhatsApp/", imageViewerActivity.name);
        }
        this.activity.sharePerAds();
    }
}
