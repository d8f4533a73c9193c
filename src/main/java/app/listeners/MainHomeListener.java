/*
 * Handles the drawer's home item. It sets the check_new flag in preferences, closes the start
 * drawer and brings Activity_Home forward. It then tries to show the shared interstitial ad if one
 * is loaded.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.dorraro.downloader.video.image.saver.activity.MainActivity;
import com.dorraro.downloader.video.image.saver.ad_text.activity.Activity_Home;
import com.dorraro.downloader.video.image.saver.utils.Utilities;

public final class MainHomeListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainHomeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        // The flag is written before navigating, and apply saves it in the background.
        mainActivity.editor_new.putBoolean("check_new", true);
        mainActivity.editor_new.apply();
        mainActivity.drawer.closeDrawer(GravityCompat.START);
        Intent intent = new Intent(mainActivity, Activity_Home.class);
        // REORDER_TO_FRONT and NO_ANIMATION reuse an open Activity_Home without a
        // transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        mainActivity.startActivity(intent);
        // A null ad skips this block, and any exception is only logged, so the navigation already
        // done is kept.
        try {
            InterstitialAd interstitialAd = MainActivity.mInterstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show(mainActivity);
                // The shared appOpenManager is marked only after show returns without throwing.
                Utilities.appOpenManager.isAdShow = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
