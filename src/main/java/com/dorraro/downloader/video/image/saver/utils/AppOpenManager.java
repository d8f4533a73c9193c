/*
 * Loads and shows app-open ads for the whole process. The constructor registers this manager for
 * each activity's lifecycle and for the process lifecycle. The activity callbacks keep
 * currentActivity pointing at the activity most recently started or resumed. The process's
 * ON_START calls onStart, which calls showAdIfAvailable. That method shows the held ad in
 * currentActivity, or else starts a load through fetchAd. When a shown ad is dismissed, the
 * manager drops it and loads the next, so appOpenAd holds at most one ad at a time.
 */
package com.dorraro.downloader.video.image.saver.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.dorraro.downloader.video.image.saver.R;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * The single loaded ad. Null means none is ready; isAdAvailable reports this, and fetchAd uses
     * it to skip loading again.
     */
    public AppOpenAd appOpenAd = null;
    public Activity currentActivity;
    /**
     * Once set to true, bringing the app to the foreground no longer shows an ad;
     * showAdIfAvailable still works when called directly.
     */
    public Boolean isAdShow = false;
    private final Utilities myApplication;
    /**
     * Static, so it is shared by every instance. It is true from the moment an ad is on screen
     * until that ad is dismissed, which stops a second ad from showing over the first.
     */
    private static boolean isShowingAd = false;
    private long loadTime = 0;

    /**
     * currentActivity fills only when an activity starts or resumes after this constructor has
     * registered the callbacks.
     */
    public AppOpenManager(Utilities myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public void fetchAd() {
        try {
            // Returns at once while an ad is already held, so a cached ad is never replaced by a
            // new load.
            if (isAdAvailable()) {
                return;
            }
            AppOpenAd.AppOpenAdLoadCallback loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            super.onAdLoaded(ad);
                            // The ad is only stored here; it is not shown until the next call to
                            // showAdIfAvailable.
                            appOpenAd = ad;
                            loadTime = (new Date()).getTime();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                        }
                    };
            AdRequest request = getAdRequest();
            // The ad unit id comes from currentActivity's resources, so an activity must have
            // started first. Any exception is caught and printed, and no ad is loaded.
            AppOpenAd.load(
                    myApplication, currentActivity.getResources().getString(R.string.open_app_ad_id), request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The process ON_START fires when the app's first activity becomes visible, for example on
        // returning from the home screen.
        if (!isAdShow) {
            showAdIfAvailable();
        }
    }

    public void showAdIfAvailable() {
        // isShowingAd blocks a second show while an ad is on screen, and isAdAvailable keeps a
        // null ad from being shown.
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =

                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            try {
                                // appOpenAd is cleared before fetchAd runs, because fetchAd
                                // returns early while an ad is still held.
                                appOpenAd = null;
                                isShowingAd = false;
                                fetchAd();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }

                        // An ad that fails to show is dropped, so the next call loads a new one.
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // This is the only place the flag is set, so a failed show leaves it
                            // false and lets a later ad through.
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            // Reached when no ad is held, and also while an ad is showing. In the second case
            // fetchAd returns at once, because appOpenAd is only cleared on dismissal or failure.
            fetchAd();
        }
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Started and resumed both record the activity, so currentActivity follows whichever
        // activity last came forward.
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;


    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the activity in front clears the reference, until another one starts or resumes.
        if (currentActivity == activity) currentActivity = null;
    }
}
