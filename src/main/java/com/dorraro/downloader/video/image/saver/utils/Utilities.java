/*
 * Application subclass whose onCreate fills two static fields before any activity runs. Screens
 * can then read them without having a context of their own.
 */
package com.dorraro.downloader.video.image.saver.utils;

import android.app.Application;
import android.content.Context;

import com.downloader.PRDownloader;

/**
 * The application. It keeps the application context for code that has no other, starts the
 * download library and holds the one app-open ad manager the screens flag through isAdShow.
 */
public class Utilities extends Application {

    public static Context context;
    public static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // PRDownloader must be initialized before any download starts; doing it here covers every
        // screen.
        PRDownloader.initialize(this);
        appOpenManager = new AppOpenManager(this);
    }
}
