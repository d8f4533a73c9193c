/*
 * MediaPlayer prepared callback that forwards to setVideoProgress on the ViewImageActivity given
 * at construction. It adds no logic of its own.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.dorraro.downloader.video.image.saver.activity.ViewImageActivity;

/**
 * Progress setup waits until prepared, the earliest point MediaPlayer can report duration and
 * position.
 */
public final class ViewImagePreparedListener implements MediaPlayer.OnPreparedListener {
    public final ViewImageActivity activity;

    public ViewImagePreparedListener(ViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.activity.setVideoProgress();
    }
}
