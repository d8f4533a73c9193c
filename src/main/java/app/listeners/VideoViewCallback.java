package app.listeners;

import com.dorraro.downloader.video.image.saver.activity.Video_View;

import com.downloader.OnStartOrResumeListener;

/**
 * Shared stateless instance; callers use the single INSTANCE.
 */
public final  class VideoViewCallback implements OnStartOrResumeListener {
    public static final VideoViewCallback INSTANCE = new VideoViewCallback();


    @Override
    public final void onStartOrResume() {
        // Only reads the activity's static field; nothing else happens here.
        int zeroValue = Video_View.ZERO_VALUE;
    }
}
