// Stand-in for Google Mobile Ads' AdListener: load events of an AdLoader.
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Called when a load failed. Subclasses override it.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /**
     * Called when an ad loaded; the stand-in never loads one. Subclasses override it.
     */
    public void onAdLoaded() {
    }
}
