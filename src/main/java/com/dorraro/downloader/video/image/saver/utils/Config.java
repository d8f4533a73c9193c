/*
 * Reads one string from the "PREFRENCE" file, which MODE_PRIVATE keeps to this app. The class
 * holds no state, and each call opens the preferences afresh.
 */
package com.dorraro.downloader.video.image.saver.utils;

import android.content.Context;

/**
 * Reads the open counter the viewers and the status grid keep in the "PREFRENCE" preferences.
 */
public class Config {

    /**
     * The stored counter as text, or "" when none is stored yet.
     */
    public static String getALLState(Context context) {
        return context.getSharedPreferences("PREFRENCE", Context.MODE_PRIVATE).getString("ALL", "");
    }
}
