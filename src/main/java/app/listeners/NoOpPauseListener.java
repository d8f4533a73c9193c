package app.listeners;

import com.dorraro.downloader.video.image.saver.activity.View_Image_Activity;

/**
 * Shared stateless instance. onPause only reads a static value and changes no state.
 */
public final class NoOpPauseListener implements com.downloader.OnPauseListener {

    public static final NoOpPauseListener instance = new NoOpPauseListener();

    @Override
    public final void onPause() {
        int value = View_Image_Activity.NONE;
    }
}
