/*
 * Wraps the "InstaPrefs" preferences file behind one cached instance. Callers pass the key
 * constants for the login fields and read back "" or false for any key never written.
 */
package com.dorraro.downloader.video.image.saver.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored Instagram login: the logged-in flag and the cookie, CSRF token, session id and user
 * id taken from the sign-in page.
 */
public class SharePrefs {

    /**
     * These are the keys the login values are stored under. Changing one of the strings leaves
     * whatever was saved under the old key unreachable.
     */
    public static final String ISINSTALOGIN = "IsInstaLogin";
    public static final String COOKIES = "Cookies";
    public static final String CSRF = "csrf";
    public static final String SESSIONID = "session_id";
    public static final String USERID = "user_id";

    private static SharePrefs instance;
    private final Context context;
    private final SharedPreferences sharedPreferences;

    private SharePrefs(Context context) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences("InstaPrefs", Context.MODE_PRIVATE);
    }

    /**
     * One instance per application context.
     */
    public static SharePrefs getInstance(Context context) {
        // Holding the application context rather than an activity keeps the static instance from
        // holding a screen in memory.
        Context appContext = context.getApplicationContext();
        // The cache is rebuilt when a different application context arrives, so the instance
        // always reads through the current application.
        if (instance == null || instance.context != appContext) {
            instance = new SharePrefs(appContext);
        }
        return instance;
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but a getString right after it already sees the
        // new value through the in-memory copy.
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * "" when nothing is stored under key.
     */
    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * false when nothing is stored under key.
     */
    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }
}
