/*
 * Pauses the activity's video if it is playing, then passes a fixed package name to sharePhoto.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.ViewImageActivity;

public final class WhatsAppShareListener implements View.OnClickListener {
    public final ViewImageActivity activity;

    public WhatsAppShareListener(ViewImageActivity viewImageActivity) {
        this.activity = viewImageActivity;
    }

    @Override
    public final void onClick(View view) {
        // The pause happens before sharePhoto is called, so playback is stopped before the share
        // begins.
        if (activity.videoview.isPlaying()) {
            activity.videoview.pause();
        }
        activity.sharePhoto("com.whatsapp");
    }
}
