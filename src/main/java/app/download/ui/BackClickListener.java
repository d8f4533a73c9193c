/*
 * Forwards a tap to the owning activity's onBackPressed, so the view acts like the system back
 * key.
 */
package app.download.ui;

import android.view.View;

import com.dorraro.downloader.video.image.saver.fragments.Instagram_Main_Activity;

public final class BackClickListener implements View.OnClickListener {
    public final Instagram_Main_Activity owner;

    public BackClickListener(Instagram_Main_Activity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onBackPressed();
    }
}
