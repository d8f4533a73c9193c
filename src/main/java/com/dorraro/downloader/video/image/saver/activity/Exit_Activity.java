/*
 * Exit screen that offers a star rating, a way to the feedback screen, exit buttons and, on tall
 * screens with a network, a native ad. init caches the preference handles and the display height,
 * and hides the rating row once the "rates" flag in the "rateing" preferences is true. onResume
 * checks the flag again, so a flag set while this screen was paused hides the row on return.
 * onCreate loads an ad only when a network is connected and the height exceeds 1280 pixels. The
 * loader's callback binds the ad into a frame, and its listener shows or hides the ad container.
 */
package com.dorraro.downloader.video.image.saver.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dorraro.downloader.video.image.saver.R;

import app.listeners.ExitAppListener;
import app.listeners.ExitListener;
import app.listeners.RatingChangeListener;

public class Exit_Activity extends AppCompatActivity {

    public LinearLayout ll_star;
    public RatingBar rateStat;
    public TextView resultrate;
    public RelativeLayout rr_ad;
    /**
     * The ad last placed in the frame, released in onDestroy.
     */
    public NativeAd nativeAd;

    public SharedPreferences.Editor editor;
    public SharedPreferences sharedPreferences;
    public int answerValue;
    /**
     * Display height in pixels, read in init; it decides whether an ad is requested.
     */
    public int height;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_activity);
        init();
        click();
        if (isNetworkAvailable()) {
            // A 1920-pixel-tall screen loads an ad, while a 1280-pixel one hides the container.
            // With no network neither branch runs, and rr_ad keeps its layout visibility.
            if (height > 1280) {
                loadNativeAds(findViewById(R.id.frmlay));
            } else {
                rr_ad.setVisibility(View.GONE);
            }
        }
    }

    private void init() {
        // Removes the window background drawable.
        getWindow().setBackgroundDrawable(null);
        // Draws the ad card with a software layer instead of hardware acceleration.
        findViewById(R.id.cv_ad).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        sharedPreferences = getSharedPreferences("rateing", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        rateStat = findViewById(R.id.ratestar);
        resultrate = findViewById(R.id.resultrate);

        ll_star = findViewById(R.id.ll_star);
        rr_ad = findViewById(R.id.rr_ad);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;

        if (sharedPreferences.getBoolean("rates", false)) {
            // A true "rates" flag hides the rating row; onResume repeats this check.
            ll_star.setVisibility(View.GONE);
        }
    }

    public void click() {
        findViewById(R.id.no).setOnClickListener(new ExitListener(this));
        findViewById(R.id.exit).setOnClickListener(new ExitAppListener(this));
        rateStat.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }

    /**
     * REORDER_TO_FRONT brings an existing ContactUsActivity in the task forward instead of
     * stacking a new one, and NO_ANIMATION skips the transition.
     */
    public void feedback() {
        Intent intent = new Intent(Exit_Activity.this, ContactUsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo can return null when no network is active, so the null check must
        // come before isConnected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void loadNativeAds(final FrameLayout frameLayout) {
        try {
            // The ad unit id comes from the nativeads string resource.
            AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.nativeads));
            builder.forNativeAd(unifiedNativeAd -> {
                // An ad that arrives after onDestroy is released at once.
                if (isDestroyed()) {
                    unifiedNativeAd.destroy();
                    return;
                }
                nativeAd = unifiedNativeAd;
                @SuppressLint("InflateParams")
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.native_ad_container_big, null);
                populateUnifiedNativeAdView(unifiedNativeAd, adView);
                // Clearing first leaves only the newest ad in the frame.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            });
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // A failed load hides the whole container, and onAdLoaded shows it again.
                    rr_ad.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    rr_ad.setVisibility(View.VISIBLE);
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sharedPreferences.getBoolean("rates", false)) {
            ll_star.setVisibility(View.GONE);
        }
    }

    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Each asset view is registered with adView so the ad can track clicks and impressions on
        // it.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        TextView headlineView = adView.findViewById(R.id.ad_headline);
        adView.setHeadlineView(headlineView);

        TextView bodyView = adView.findViewById(R.id.ad_body);
        adView.setBodyView(bodyView);

        TextView callToActionView = adView.findViewById(R.id.ad_call_to_action);
        adView.setCallToActionView(callToActionView);

        ImageView iconView = adView.findViewById(R.id.ad_app_icon);
        adView.setIconView(iconView);
        headlineView.setText(nativeAd.getHeadline());

        // A missing call to action is set INVISIBLE and keeps its space, while a missing icon
        // below is set GONE and collapses.
        if (nativeAd.getCallToAction() == null) {
            callToActionView.setVisibility(View.INVISIBLE);
        } else {
            callToActionView.setVisibility(View.VISIBLE);
            callToActionView.setText(nativeAd.getCallToAction());
        }
        bodyView.setText(nativeAd.getBody());

        if (nativeAd.getIcon() == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }
        // setNativeAd comes last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null when no ad arrived, for example on a short screen or with no network.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
