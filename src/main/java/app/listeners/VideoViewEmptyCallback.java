package app.listeners;

import com.dorraro.downloader.video.image.saver.activity.VIdeoViewerActivity;

import f.d.e_2;

/**
 * Shared stateless instance; callers use INSTANCE instead of creating new ones.
 */
public final  class VideoViewEmptyCallback implements e_2 {
    public static final VideoViewEmptyCallback INSTANCE = new VideoViewEmptyCallback();


    @Override
    public final void a() {
        // Only reads the activity's static field; nothing else happens here.
        int zeroValue = VIdeoViewerActivity.ZERO_VALUE;
    }
}
