/*
 * Returns from the status-saver screen to MainActivity, bringing an existing instance forward
 * without animation, then shows the status-saver activity's interstitial ad if one is loaded.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.dorraro.downloader.video.image.saver.activity.Activity_StatusSaver;
import com.dorraro.downloader.video.image.saver.activity.MainActivity;
import com.dorraro.downloader.video.image.saver.utils.Utilities;

import java.util.Objects;

public final  class StatusSaverToMainClickListener implements View.OnClickListener {
    public final Activity_StatusSaver activity;

    public StatusSaverToMainClickListener(Activity_StatusSaver activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);

        try {
            InterstitialAd mInterstitialAd = activity.mInterstitialAd;
            if (mInterstitialAd != null) {
                mInterstitialAd.show(activity);
            }
            // Unlike the other ad steps in these listeners, this sets isAdShow even when no ad is
            // held.
            Utilities.appOpenManager.isAdShow = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
