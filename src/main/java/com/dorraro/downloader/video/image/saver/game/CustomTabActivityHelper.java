/*
 * Launches a page in a Custom Tab bound to the browser that CustomTabsClient reports, and
 * otherwise hands the page to a fallback supplied by the caller.
 */
package com.dorraro.downloader.video.image.saver.game;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens a page in a Custom Tab, or hands it to a fallback when no browser on the device supports
 * Custom Tabs.
 */
public class CustomTabActivityHelper {

    /**
     * Called with the page when no Custom Tabs browser is installed.
     */
    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }

    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback) {
        // Passing null asks for any installed package that supports Custom Tabs. A null result
        // means there is none, so the fallback path runs.
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) {
            // With no fallback the call does nothing: no tab opens and no error is raised.
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
        } else {
            // Setting the package makes launchUrl open that browser rather than whatever app
            // handles the link by default.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }
}
