package app.listeners;

import com.dorraro.downloader.video.image.saver.activity.Video_View;

import f.d.e_2;

/**
 * Shared stateless instance; callers use the single INSTANCE.
 */
public final  class VideoViewCallback implements e_2 {
    public static final VideoViewCallback INSTANCE = new VideoViewCallback();


    @Override
    public final void a() {
        // Only reads the activity's static field; nothing else happens here.
        int zeroValue = Video_View.ZERO_VALUE;
    }
}
