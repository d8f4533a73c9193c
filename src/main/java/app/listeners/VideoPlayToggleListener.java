/*
 * Toggles playback of the activity's VideoView on each click. It swaps the pause control's icon to
 * the play icon after pausing and to the pause icon after starting.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.activity.ViewImageActivity;

public final class VideoPlayToggleListener implements View.OnClickListener {
    public final ViewImageActivity activity;

    public VideoPlayToggleListener(ViewImageActivity viewImageActivity) {
        this.activity = viewImageActivity;
    }

    @Override
    public final void onClick(View view) {
        ViewImageActivity viewImageActivity = this.activity;
        if (viewImageActivity.videoview.isPlaying()) {
            viewImageActivity.videoview.pause();
            viewImageActivity.pause.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
            // The return keeps the start branch from running right after pausing.
            return;
        }
        viewImageActivity.videoview.start();
        viewImageActivity.pause.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
    }
}
