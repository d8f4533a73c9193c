/*
 * Hosts the main screen, where a chip navigation bar swaps one of three fragments into the
 * container view and sets the header text. An interstitial ad is loaded when the activity is
 * created and shown at most once, when the user backs out. The ad callbacks and onBackPressed keep
 * the shared isAdShow flag in Utilities.appOpenManager in step with whether an ad is on screen.
 * isActivityLeft follows the lifecycle: it is true after onPause, onStop or onDestroy and false
 * after onResume, so the ad is only shown while the activity is in the foreground.
 */
package com.dorraro.downloader.video.image.saver.ad_text.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ismaeldivita.chipnavigation.ChipNavigationBar;
import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Favourite;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Floating;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_StylishText;
import com.dorraro.downloader.video.image.saver.utils.Utilities;

import app.home.listeners.BackClickListener;
import app.home.listeners.HelpClickListener;

public class Activity_Home extends AppCompatActivity implements ChipNavigationBar.OnItemSelectedListener {

    public ChipNavigationBar mNavBar;
    public TextView mName;
    /**
     * Holds a loaded ad that has not yet been shown. It is null before loading finishes, after a
     * load failure, and once the ad has been shown or dismissed, which limits it to one showing.
     */
    private InterstitialAd mInterstitialAd;
    private boolean isActivityLeft;

    /**
     * A null fragment, as produced by an unknown nav item id, is ignored. replace removes whatever
     * fragment the container holds, and commit schedules the change rather than running it at
     * once.
     */
    private void loadFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.commit();
        }
    }

    public void init() {
        isActivityLeft = false;
        mName = findViewById(R.id.name);
        mNavBar = findViewById(R.id.chipnav);
        findViewById(R.id.topll).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_sty).setVisibility(View.GONE);
        mNavBar.setOnItemSelectedListener(this);
        // Marks the home chip as chosen, which matches the fragment that onCreate puts in the
        // container.
        mNavBar.setItemSelected(R.id.home, true, true);
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.about).setOnClickListener(new HelpClickListener(this));
    }

    public void LoadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id comes from the interads string resource. Loading is asynchronous, and
        // until onAdLoaded runs mInterstitialAd stays null, so a back press just finishes the
        // activity.
        InterstitialAd.load(this, getResources().getString(R.string.interads), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
                Utilities.appOpenManager.isAdShow = Boolean.FALSE;
            }


            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Utilities.appOpenManager.isAdShow = Boolean.FALSE;
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Utilities.appOpenManager.isAdShow = Boolean.FALSE;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared as soon as the ad is shown so that a later back press cannot
                        // show the same ad again.
                        mInterstitialAd = null;
                        Utilities.appOpenManager.isAdShow = Boolean.TRUE;
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The ad is only tried when one is loaded and the activity is not paused, stopped or
        // destroyed. finish runs whether or not an ad was shown, and even if show throws.
        try {
            if (mInterstitialAd != null) {
                if (!isActivityLeft) {
                    mInterstitialAd.show(this);
                    Utilities.appOpenManager.isAdShow = Boolean.TRUE;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        init();
        isActivityLeft = false;
        LoadAds();
        loadFragment(new Fragment_StylishText());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActivityLeft = true;
    }

    @Override
    public void onItemSelected(int i) {
        // An unknown id leaves frag null, so the header keeps its text and loadFragment does
        // nothing.
        Fragment frag = null;
        switch (i) {
            case R.id.favourite:
                mName.setText("Favourite");
                frag = new Fragment_Favourite();
                break;
            case R.id.floatmenu:
                mName.setText("Floating Bubble");
                frag = new Fragment_Floating();
                break;
            case R.id.home:
                mName.setText("Home");
                frag = new Fragment_StylishText();
                break;
        }
        loadFragment(frag);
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
