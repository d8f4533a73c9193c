// Stand-in for Google Mobile Ads' FullScreenContentCallback: show events of a full-screen ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    /**
     * Called when the ad was closed. Subclasses override it.
     */
    public void onAdDismissedFullScreenContent() {
    }

    /**
     * Called when the ad could not be shown. Subclasses override it.
     */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /**
     * Called when the ad is on screen. Subclasses override it.
     */
    public void onAdShowedFullScreenContent() {
    }
}
