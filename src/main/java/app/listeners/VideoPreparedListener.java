/*
 * When the media player finishes preparing, hides the loading bar with id p_bar and then calls
 * setVideoProgress on the video viewer.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.activity.VIdeoViewerActivity;

public final  class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VIdeoViewerActivity activity;

    public VideoPreparedListener(VIdeoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        activity.findViewById(R.id.p_bar).setVisibility(View.GONE);
        activity.setVideoProgress();
    }
}
