/*
 * Opens Exit_Activity from the status-saver activity, then closes that activity's dialog and shows
 * its interstitial ad. As a Runnable, it runs whenever the caller chooses. Any exception in the
 * dialog or ad steps is swallowed, and by then the exit screen has already been started.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.dorraro.downloader.video.image.saver.activity.Activity_StatusSaver;
import com.dorraro.downloader.video.image.saver.activity.Exit_Activity;
import com.dorraro.downloader.video.image.saver.utils.Utilities;

import java.util.Objects;

public final  class ExitActivityRunnable implements Runnable {
    public final Activity_StatusSaver activity;

    public ExitActivityRunnable(Activity_StatusSaver activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, Exit_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        try {
            // The dialog step is skipped while the activity is finishing. The dialog is read once
            // into a local for the null and showing checks.
            if (!activity.isFinishing()) {
                Dialog dialog = activity.dialog;
                if (dialog != null && dialog.isShowing()) {
                    activity.dialog.dismiss();
                }
            }
            InterstitialAd mInterstitialAd = activity.mInterstitialAd;
            // An ad is shown only when one is held and isActivityLeft is false.
            if (mInterstitialAd != null && !activity.isActivityLeft) {
                mInterstitialAd.show(activity);
                Utilities.appOpenManager.isAdShow = true;

            }
        } catch (Exception ignored) {
        }

    }
}
