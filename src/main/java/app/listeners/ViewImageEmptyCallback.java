package app.listeners;

import com.dorraro.downloader.video.image.saver.activity.View_Image_Activity;

import com.downloader.OnStartOrResumeListener;

/**
 * Shared stateless instance; callers use INSTANCE instead of creating new ones.
 */
public final  class ViewImageEmptyCallback implements OnStartOrResumeListener {
    public static final ViewImageEmptyCallback INSTANCE = new ViewImageEmptyCallback();


    @Override
    public final void onStartOrResume() {
        // Only reads the activity's static field; nothing else happens here.
        int none = View_Image_Activity.NONE;
    }
}
