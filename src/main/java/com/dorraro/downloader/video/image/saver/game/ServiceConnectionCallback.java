package com.dorraro.downloader.video.image.saver.game;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Callback for service connection events.
 */
public interface ServiceConnectionCallback {
    /**
     * Called when the service is connected.
     *
     * @param client the connected client
     */
    void onServiceConnected(CustomTabsClient client);

    /**
     * Called when the service is disconnected.
     */
    void onServiceDisconnected();
}
