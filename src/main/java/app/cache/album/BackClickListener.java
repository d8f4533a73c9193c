/*
 * Forwards each click on its view to the full-screen image activity's onBackPressed, so an
 * on-screen control runs the same path as the system back key.
 */
package app.cache.album;

import android.view.View;

import com.dorraro.downloader.video.image.saver.wclearcatch.FullScreenImageActivity;

public final class BackClickListener implements View.OnClickListener {
    public final FullScreenImageActivity activity;

    public BackClickListener(FullScreenImageActivity fullScreenImageActivity) {
        this.activity = fullScreenImageActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
