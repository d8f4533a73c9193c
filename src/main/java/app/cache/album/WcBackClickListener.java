/*
 * Forwards each click on its view to the cached-items activity's onBackPressed, so an on-screen
 * control follows the system back path.
 */
package app.cache.album;

import android.view.View;

import com.dorraro.downloader.video.image.saver.wclearcatch.WC_ItemsViewActivity;

public final class WcBackClickListener implements View.OnClickListener {
    public final WC_ItemsViewActivity activity;

    public WcBackClickListener(WC_ItemsViewActivity wC_ItemsViewActivity) {
        this.activity = wC_ItemsViewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
