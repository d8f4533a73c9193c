package app.listeners;

import com.dorraro.downloader.video.image.saver.activity.ImageViewerActivity;

import f.d.e_2;

/**
 * Shared stateless instance; callers use INSTANCE instead of creating new ones.
 */
public final  class ImageViewerEmptyCallback implements e_2 {
    public static final ImageViewerEmptyCallback INSTANCE = new ImageViewerEmptyCallback();


    @Override
    public final void a() {
        // Only reads the activity's static field; nothing else happens here.
        int btnClickCount = ImageViewerActivity.BtnClickCount;
    }
}
