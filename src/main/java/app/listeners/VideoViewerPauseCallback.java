package app.listeners;

import com.dorraro.downloader.video.image.saver.activity.VIdeoViewerActivity;

import com.downloader.OnPauseListener;

/**
 * Shared stateless instance; callers use INSTANCE instead of creating new ones.
 */
public final  class VideoViewerPauseCallback implements OnPauseListener {
    public static final VideoViewerPauseCallback INSTANCE = new VideoViewerPauseCallback();


    @Override
    public final void onPause() {
        // Only reads the activity's static field; nothing else happens here.
        int zeroValue = VIdeoViewerActivity.ZERO_VALUE;
    }
}
