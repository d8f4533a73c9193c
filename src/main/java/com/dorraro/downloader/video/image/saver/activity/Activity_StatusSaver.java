/*
 * Hosts the status saver home screen: a bottom tab bar, shortcut buttons, a promoted tile, and
 * interstitial and native ads. onCreate sets the layout, starts the analytics and push SDKs, and
 * binds every view and listener in init. It then, only when a network is connected, loads an
 * interstitial, fetches the tile data and loads a native ad, all asynchronously. The ad callbacks
 * and the back handler share the isAdShow flag on Utilities.appOpenManager, and the tab listeners
 * and onBackPressed switch visibility between ll_home and frmlay.
 */
package com.dorraro.downloader.video.image.saver.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.onesignal.OneSignal;
import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.game.CustomTabActivityHelper;
import com.dorraro.downloader.video.image.saver.game.Game_Interface;
import com.dorraro.downloader.video.image.saver.game.Game_Model;
import com.dorraro.downloader.video.image.saver.game.WebviewFallback;
import com.dorraro.downloader.video.image.saver.utils.Utilities;

import app.listeners.AddTextFragmentClickListener;
import app.listeners.CreationFragmentClickListener;
import app.listeners.ExitActivityRunnable;
import app.listeners.FacebookActivityClickListener;
import app.listeners.HomeTabListener;
import app.listeners.InstagramActivityClickListener;
import app.listeners.SettingsClickListener;
import app.listeners.StatusSaverToMainClickListener;
import app.listeners.ToolsTabListener;
import app.listeners.WhatsAppClickListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.browser.customtabs.CustomTabsIntent;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Activity_StatusSaver extends AppCompatActivity {
    /**
     * Holds a loaded interstitial, or null. It is set only in onAdLoaded and cleared when the ad
     * is shown, dismissed or fails to load, so a non-null value is an ad that has not yet been
     * shown.
     */
    public InterstitialAd mInterstitialAd;
    public LinearLayout ll_game;

    public LinearLayout ll_home;
    public FrameLayout frmlay;
    public CardView cv;
    public LinearLayout txt_nodata;
    public FrameLayout adlty;
    /**
     * Bottom tab buttons; onBackPressed restores their images to the home-selected state.
     */
    public AppCompatImageView btn_b_home, btn_b_status, btn_b_downloads, btn_b_addtxt;
    public Dialog dialog;
    public NativeAd mNativeAd;
    /**
     * False after init and onResume, and true after onPause, onStop and onDestroy, so it tracks
     * whether the activity is in the foreground.
     */
    public boolean isActivityLeft;

    /**
     * Initializes Firebase Analytics, Crashlytics and OneSignal. The OneSignal app id is read from
     * a string resource, so changing it needs no code change.
     */
    public void Analytics() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        FirebaseAnalytics.getInstance(this);
        FirebaseCrashlytics.getInstance();
        OneSignal.initWithContext(this);
        OneSignal.setAppId(getResources().getString(R.string.one_signal_id));
    }

    /**
     * Builds a new non-cancelable dialog each time it is called and stores it in the dialog field,
     * replacing any earlier reference.
     */
    private void showLoadingDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loading_view);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the window's current attributes first, so that only width, height and gravity are
        // overridden and the other defaults are kept.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        // The transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(layoutParams);
        // With cancel turned off, Back cannot close the dialog during the exit delay that
        // onBackPressed starts.
        dialog.setCancelable(false);
        LottieAnimationView lv = dialog.findViewById(R.id.animationView);
        // The animation is loaded by file name from the app's assets; a renamed asset breaks this
        // line at run time.
        lv.setAnimation("abc.json");
        lv.playAnimation();
        dialog.show();
    }

    /**
     * Must run after setContentView, because every lookup here reads the inflated layout. Note
     * that frmlay is bound to the view with id frmlayll and adlty to the view with id frmlay; keep
     * this mapping when editing the layout.
     */
    private void init() {
        getWindow().setBackgroundDrawable(null);
        findViewById(R.id.cv).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        btn_b_home = findViewById(R.id.btn_b_home);
        btn_b_status = findViewById(R.id.btn_b_status);
        btn_b_downloads = findViewById(R.id.btn_b_downloads);
        btn_b_addtxt = findViewById(R.id.btn_b_addtxt);
        frmlay = findViewById(R.id.frmlayll);
        adlty = findViewById(R.id.frmlay);
        cv = findViewById(R.id.cv);
        txt_nodata = findViewById(R.id.txt_nodata);
        ll_home = findViewById(R.id.ll_home);
        ll_game = findViewById(R.id.ll_game);
        isActivityLeft = false;
        // Opens the tile's page in a Custom Tab. Above API 23 it goes through
        // CustomTabActivityHelper, with WebviewFallback used when no Custom Tabs browser can
        // handle it; at API 23 and below it launches the tab directly. Any exception in either
        // branch falls back to a direct launch.
        ll_game.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        Bundle bundle1 = new Bundle();
                        bundle1.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent1.putExtras(bundle1);
                        intent1.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        CustomTabsIntent tabIntent = new CustomTabsIntent.Builder().build();
                        String str2 = "https://751.win.qureka.com/";
                        Uri uri = Uri.parse(str2);
                        CustomTabActivityHelper.openCustomTab(Activity_StatusSaver.this, tabIntent, uri, new WebviewFallback());
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Bundle bundle = new Bundle();
                        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(bundle);
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        CustomTabsIntent tabIntent = new CustomTabsIntent.Builder().build();
                        String str2 = "https://751.win.qureka.com/";
                        Uri uri = Uri.parse(str2);
                        tabIntent.launchUrl(Activity_StatusSaver.this, uri);
                    }
                } catch (Exception exception) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Bundle bundle = new Bundle();
                    bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(bundle);
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    CustomTabsIntent tabIntent = new CustomTabsIntent.Builder().build();
                    String str2 = "https://751.win.qureka.com/";
                    Uri uri = Uri.parse(str2);
                    tabIntent.launchUrl(Activity_StatusSaver.this, uri);
                }
            }
        });
        // Each listener receives this activity, so it can reach the public fields above.
        findViewById(R.id.whatsapp).setOnClickListener(new StatusSaverToMainClickListener(this));
        findViewById(R.id.insta).setOnClickListener(new InstagramActivityClickListener(this));
        findViewById(R.id.facebook).setOnClickListener(new FacebookActivityClickListener(this));
        findViewById(R.id.btn_setting).setOnClickListener(new SettingsClickListener(this));
        btn_b_status.setOnClickListener(new ToolsTabListener(this));
        btn_b_addtxt.setOnClickListener(new AddTextFragmentClickListener(this));
        btn_b_home.setOnClickListener(new HomeTabListener(this));
        btn_b_downloads.setOnClickListener(new CreationFragmentClickListener(this));
        findViewById(R.id.btn_whatsapp).setOnClickListener(new WhatsAppClickListener(this));
    }

    /**
     * Returns true only when an active network exists and reports connected; a null active network
     * means offline and gives false.
     */
    private boolean isNetworkAvailable() {
        NetworkInfo active_network_info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (active_network_info != null && active_network_info.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Registers each asset view with the NativeAdView before filling it and calls setNativeAd
     * last, so the SDK knows which views carry the ad. A missing call-to-action is made INVISIBLE,
     * which keeps its space, while a missing icon is set to GONE, which collapses it.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(mediaView);
        TextView headlineView = nativeAdView.findViewById(R.id.ad_headline);
        nativeAdView.setHeadlineView(headlineView);
        TextView bodyView = nativeAdView.findViewById(R.id.ad_body);
        nativeAdView.setBodyView(bodyView);
        TextView callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action);
        nativeAdView.setCallToActionView(callToActionView);
        ImageView iconView = nativeAdView.findViewById(R.id.ad_app_icon);
        nativeAdView.setIconView(iconView);
        headlineView.setText(nativeAd.getHeadline());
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
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Requests one interstitial; the callback stores it and attaches the show and dismiss
     * handlers.
     */
    public void LoadAds() {
        AdRequest adRequest =new AdRequest.Builder().build();

        InterstitialAd.load(this,getResources().getString(R.string.interads), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // The callbacks keep appOpenManager.isAdShow true only while this ad is on
                        // screen, which lets other ad code see that a full-screen ad is open.
                        mInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Utilities.appOpenManager.isAdShow = false;
                                        // Dismissal clears the reference and starts a new load, so
                                        // another ad is ready for the next show.
                                        mInterstitialAd=null;
                                        LoadAds();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // A failed show only resets the flag; the reference is
                                        // kept, so the same ad can be tried again.
                                        Utilities.appOpenManager.isAdShow = false;
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Cleared as soon as the ad appears, so the same instance
                                        // cannot be shown twice.
                                        mInterstitialAd=null;
                                        Utilities.appOpenManager.isAdShow = true;
                                    }
                                });

                    }


                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                        Utilities.appOpenManager.isAdShow = false;
                    }
                });
    }

    public void getGameData() {
        // Retrofit requires the base URL to end with a slash. The call runs asynchronously, and
        // network failures are ignored, so the tile keeps its layout visibility.
        new Retrofit.Builder().baseUrl("http://statusapp.example/api/").addConverterFactory(GsonConverterFactory.create()).build().create(Game_Interface.class).getGameData().enqueue(new Callback<Game_Model>() {

            @Override
            public void onFailure(Call<Game_Model> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<Game_Model> call, Response<Game_Model> response) {
                try {
                    // The tile is shown only when all three checks pass: HTTP 200, status true and
                    // data flag true. For example, a 200 response with flag false leaves ll_game
                    // unchanged.
                    if (response.code() == 200) {
                        if (response.body().isStatus()) {
                            if (response.body().getData().isFlag()) {
                                ll_game.setVisibility(View.VISIBLE);
                                Glide.with(Activity_StatusSaver.this).load(response.body().getData().getUrl()).into((ImageView) findViewById(R.id.img_game));
                                ((TextView) findViewById(R.id.txt_game)).setText(response.body().getData().getTitle());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The native ad replaces the content of adlty, and the listener switches between the ad card
     * cv and the txt_nodata placeholder.
     */
    public void loadNativeAds() {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.nativeads));
            builder.forNativeAd(nativeAd -> {
                // mNativeAd keeps the latest ad so onDestroy can destroy it.
                this.mNativeAd = nativeAd;
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.native_ad_container_big, null);

                populateUnifiedNativeAdView(nativeAd, adView);

                // Clearing first means a repeated load replaces the old ad view rather than
                // stacking a second one.
                this.adlty.removeAllViews();
                this.adlty.addView(adView);
            });
            builder.withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    cv.setVisibility(View.GONE);
                    txt_nodata.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    cv.setVisibility(View.VISIBLE);
                    txt_nodata.setVisibility(View.GONE);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // When frmlay is visible, a tab other than home is showing. Back then returns to ll_home
        // and resets every tab icon to its home-selected image instead of leaving the screen.
        if (frmlay.getVisibility() == View.VISIBLE) {
            Utilities.appOpenManager.isAdShow = false;
            ll_home.setVisibility(View.VISIBLE);
            frmlay.setVisibility(View.GONE);
            btn_b_home.setImageResource(R.drawable.img_btm_homepress);
            btn_b_status.setImageResource(R.drawable.img_btm_up_tools);
            btn_b_downloads.setImageResource(R.drawable.img_btm_up_download);
            btn_b_addtxt.setImageResource(R.drawable.img_btm_up_addtxt);
        } else {
            // Otherwise it shows the loading dialog and, 2000 ms later, runs ExitActivityRunnable
            // with this activity.
            showLoadingDialog();
            new Handler().postDelayed(new ExitActivityRunnable(this), 2000L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__statussaver_home);
        Analytics();
        init();
        // All three loads are skipped when offline. The ad card and tile then keep whatever
        // visibility the layout gives them, and nothing retries when the network returns.
        if (isNetworkAvailable()) {
            LoadAds();
            getGameData();
            loadNativeAds();
        }
    }

    @Override
    public void onDestroy() {
        isActivityLeft = true;
        // Destroys the most recently loaded native ad to release its resources; a null value means
        // none was loaded.
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        super.onDestroy();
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
