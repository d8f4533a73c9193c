// Stand-in for Google Mobile Ads' LoadAdError: the error a failed ad load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /**
     * The error every load of the stand-in ends with (code 3: no ad to serve).
     */
    static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }
}
