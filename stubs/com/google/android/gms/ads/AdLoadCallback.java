// Stand-in for Google Mobile Ads' AdLoadCallback: base of the full-screen ads' load callbacks.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {

    /**
     * Called when an ad loaded; the stand-in never loads one. Subclasses override it.
     */
    public void onAdLoaded(AdT ad) {
    }

    /**
     * Called when a load failed. Subclasses override it.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /**
     * Answers a load with no fill, on the main thread as the real callbacks arrive.
     */
    public final void postNoFill() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }
}
