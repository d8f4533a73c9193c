package app.listeners;

import com.dorraro.downloader.video.image.saver.activity.ImageViewerActivity;

import com.downloader.OnStartOrResumeListener;

/**
 * Shared stateless instance; callers use INSTANCE instead of creating new ones.
 */
public final  class ImageViewerEmptyCallback implements OnStartOrResumeListener {
    public static final ImageViewerEmptyCallback INSTANCE = new ImageViewerEmptyCallback();


    @Override
    public final void onStartOrResume() {
        // Only reads the activity's static field; nothing else happens here.
        int btnClickCount = ImageViewerActivity.BtnClickCount;
    }
}
