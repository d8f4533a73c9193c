package com.dorraro.downloader.video.image.saver.game;

import e.d.a.b;

/**
 * Callback for service connection events.
 */
public interface ServiceConnectionCallback {
    /**
     * Called when the service is connected.
     *
     * @param client the connected client
     */
    void onServiceConnected(b client);

    /**
     * Called when the service is disconnected.
     */
    void onServiceDisconnected();
}
