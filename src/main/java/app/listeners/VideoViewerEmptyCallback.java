package app.listeners;

import com.dorraro.downloader.video.image.saver.activity.VIdeoViewerActivity;

import com.downloader.OnStartOrResumeListener;

/**
 * Shared stateless instance; callers use INSTANCE instead of creating new ones.
 */
public final  class VideoViewerEmptyCallback implements OnStartOrResumeListener {
    public static final VideoViewerEmptyCallback INSTANCE = new VideoViewerEmptyCallback();


    @Override
    public final void onStartOrResume() {
        // Only reads the activity's static field; nothing else happens here.
        int zeroValue = VIdeoViewerActivity.ZERO_VALUE;
    }
}
