/*
 * Serves two roles. Its static fields act as process-wide globals that one screen sets before
 * opening another, and the next screen reads back. An instance wraps a context for the
 * connectivity check. The static values persist across screens until they are reassigned or the
 * process ends.
 */
package com.dorraro.downloader.video.image.saver.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * State shared between screens, plus a network check.
 */
public class Utils {

    /**
     * Which WhatsApp the status screens read: 0 WhatsApp, 1 GB WhatsApp, 2 WhatsApp Business.
     */
    public static int whatsAppSource = 0;
    /**
     * Viewer closes since the last rating prompt.
     */
    public static int checkcount = 0;
    /**
     * Viewer opens since the last interstitial.
     */
    public static int check_interstitial = 0;
    /**
     * 1 when the viewer was opened from the status grid, 0 from the saved list.
     */
    public static int viewerSource = 0;
    /**
     * Media filter of the status lists: "all", ".jpg" or ".mp4".
     */
    public static String type = "all";
    /**
     * File name the video viewers save under.
     */
    public static String name;
    /**
     * "fb" or "Insta": which saved folder the video viewer writes to.
     */
    public static String module_name;
    /**
     * File name of the last Instagram picture handled.
     */
    public static String path = "";
    /**
     * True while a status list is in selection mode.
     */
    public static boolean swipe = false;
    public static boolean checkfb = false;
    /**
     * True once the current Instagram link has been handled, so "Already Downloaded" shows once.
     */
    public static boolean download_data = false;

    public final Context context;

    public Utils(Context context) {
        this.context = context;
    }

    /**
     * True only when an active network reports connected.
     */
    public boolean isNetworkAvailable() {
        // Only the default active network is examined, not every network the device has.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null; treating that as offline avoids a NullPointerException
        // on the next line.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the info is null and counts as offline, which is how the offline
        // test in FacebookJobsTest simulates losing the connection.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
