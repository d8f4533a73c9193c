/*
 * Toggles the video viewer between playing and paused on each click, and swaps the button icon to
 * show the action the next click will take.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.activity.VIdeoViewerActivity;

public final class PlayPauseListener implements View.OnClickListener {

    public final VIdeoViewerActivity videoActivity;

    public PlayPauseListener(VIdeoViewerActivity videoActivity) {
        this.videoActivity = videoActivity;
    }

    @Override
    public final void onClick(View v) {

        if (videoActivity.video_view.isPlaying()) {
            videoActivity.video_view.pause();
            // Paused video shows the play icon, and playing video shows the pause icon.
            videoActivity.pause.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
        } else {
            videoActivity.video_view.start();
            videoActivity.pause.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
        }

    }
}
