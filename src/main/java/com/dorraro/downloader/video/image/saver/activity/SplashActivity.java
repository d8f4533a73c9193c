/*
 * Shows the splash layout for five seconds while the ads SDK initialises and an interstitial
 * loads. It then opens the status saver screen when both storage permissions are granted, or the
 * permission screen otherwise, and finishes. LoadAds fills mInterstitialAd asynchronously, and the
 * delayed task shows it only if it arrived in time and the activity has not been paused, stopped
 * or destroyed since its last resume. The shared flag Utilities.appOpenManager.isAdShow is set
 * true while the splash or an interstitial holds the screen, and set back to false when a load
 * fails, a show fails or the ad is dismissed.
 */
package com.dorraro.downloader.video.image.saver.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.utils.Utilities;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.listeners.AdInitListener;

public class SplashActivity extends AppCompatActivity {
    public static final int ZERO_VALUE = 0;
    /**
     * The delayed task opens the status saver screen only if both entries are granted; if either
     * is missing it opens the permission screen.
     */
    public String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Null until a load succeeds, and cleared again once the ad has been shown or dismissed.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * True after onPause, onStop or onDestroy and false after onResume, so the interstitial is
     * shown only while this screen is in the foreground.
     */
    public boolean isActivityLeft;
    public Handler handler;

    private boolean hasPermission(String permission) {
        return !isAboveLollipop() || ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void scheduleNextScreen() {
        handler.postDelayed(() -> {
            // The next screen is started first, and the interstitial, if one is loaded, is shown
            // from this activity before finish removes the splash.
            startActivity(hasPermission(permissions[0]) && hasPermission(permissions[1]) ? new Intent(this, Activity_StatusSaver.class) : new Intent(this, Permission_Activity.class));
            try {
                if (mInterstitialAd != null && !isActivityLeft)
                    mInterstitialAd.show(this);
                // Reached whether or not an ad was shown, so the flag stays true as the splash
                // hands over.
                Utilities.appOpenManager.isAdShow = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }, 5000L);
    }

    private boolean isAboveLollipop() {
        // runtime permission checks always apply
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initialize();
        // Set before the ad request so the flag is true from the start; a failed load sets it back
        // to false.
        Utilities.appOpenManager.isAdShow = true;
        isActivityLeft = false;
        // Must exist before scheduleNextScreen posts to it; onDestroy later clears the same
        // handler.
        handler = new Handler();
        LoadAds();
        scheduleNextScreen();
    }

    public void LoadAds() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interads), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
                Utilities.appOpenManager.isAdShow = false;
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Utilities.appOpenManager.isAdShow = false;
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        Utilities.appOpenManager.isAdShow = false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        mInterstitialAd = null;
                        Utilities.appOpenManager.isAdShow = true;
                    }
                });
            }
        });
    }

    public void initialize() {
        MobileAds.initialize(this, AdInitListener.instance);
    }

    @Override
    public void onDestroy() {
        // Removing every pending callback cancels the five second navigation, so a destroyed
        // splash never starts the next screen or shows an ad.
        super.onDestroy();
        isActivityLeft = true;
        try {
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The empty body ignores back, so the user waits out the splash.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityLeft = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityLeft = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityLeft = true;
    }

}
