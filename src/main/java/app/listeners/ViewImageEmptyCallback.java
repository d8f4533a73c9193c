package app.listeners;

import com.dorraro.downloader.video.image.saver.activity.View_Image_Activity;

import f.d.e_2;

/**
 * Shared stateless instance; callers use INSTANCE instead of creating new ones.
 */
public final  class ViewImageEmptyCallback implements e_2 {
    public static final ViewImageEmptyCallback INSTANCE = new ViewImageEmptyCallback();


    @Override
    public final void a() {
        // Only reads the activity's static field; nothing else happens here.
        int none = View_Image_Activity.NONE;
    }
}
