/*
 * Opens Instagram_Main_Activity from the status-saver screen, bringing an existing instance
 * forward without a transition. It then shows the activity's interstitial ad if one is loaded.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.dorraro.downloader.video.image.saver.activity.Activity_StatusSaver;
import com.dorraro.downloader.video.image.saver.fragments.Instagram_Main_Activity;
import com.dorraro.downloader.video.image.saver.utils.Utilities;

import java.util.Objects;

public final  class InstagramActivityClickListener implements View.OnClickListener {
    public final Activity_StatusSaver activity;

    public InstagramActivityClickListener(Activity_StatusSaver activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);

        Intent intent = new Intent(activity, Instagram_Main_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // An empty link tells the download page to take the link from the clipboard.
        intent.putExtra("CopyIntent", "");
        activity.startActivity(intent);
        try {
            InterstitialAd mInterstitialAd = activity.mInterstitialAd;
            // isAdShow is set right after show is called; errors while showing are printed and
            // ignored, and the new screen stays open.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(activity);
                Utilities.appOpenManager.isAdShow = true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
