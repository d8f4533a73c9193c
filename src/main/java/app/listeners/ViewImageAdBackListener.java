/*
 * Handles the back control in ViewImageActivity and goes back on every call. When the shared
 * counter Utils.check_interstitial equals exactly 3, it first resets the counter to 0 and tries to
 * show the shared interstitial.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.dorraro.downloader.video.image.saver.activity.MainActivity;
import com.dorraro.downloader.video.image.saver.activity.ViewImageActivity;
import com.dorraro.downloader.video.image.saver.utils.Utilities;
import com.dorraro.downloader.video.image.saver.utils.Utils;

import java.util.Objects;

public final class ViewImageAdBackListener implements View.OnClickListener {
    public final ViewImageActivity activity;

    public ViewImageAdBackListener(ViewImageActivity viewImageActivity) {
        this.activity = viewImageActivity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        // Only the value 3 triggers the ad; this listener never increments the counter.
        if (Utils.check_interstitial == 3) {
            // The reset happens before show, so a missing or failing ad still restarts the count.
            Utils.check_interstitial = 0;
            try {
                InterstitialAd interstitialAd = MainActivity.mInterstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                    Utilities.appOpenManager.isAdShow = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Back navigation runs whether or not an ad was shown or an exception was logged.
        activity.onBackPressed();
    }
}
