/*
 * Runs once the player has the video ready: it closes the loading dialog and restores the saved
 * playback point.
 */
package app.cache.album;

import android.media.MediaPlayer;

import com.dorraro.downloader.video.image.saver.wclearcatch.Video_View;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final Video_View videoView;

    public VideoPreparedListener(Video_View videoView2) {
        this.videoView = videoView2;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The checks skip dismissal when no dialog exists or it is already closed.
        if (this.videoView.progressDialog != null && this.videoView.progressDialog.isShowing()) {
            this.videoView.progressDialog.dismiss();
        }
        this.videoView.videoView.seekTo(this.videoView.currentPosition);
        // Position 0 means a fresh start, so playback begins; a saved position such as 15000 ms is
        // sought to and left paused.
        if (this.videoView.currentPosition == 0) {
            this.videoView.videoView.start();
        } else {
            this.videoView.videoView.pause();
        }
    }
}
