/*
 * Gson model for a response whose reel_feed object maps to ReelFeedModel; the getter returns null
 * when the key is absent.
 */
package com.dorraro.downloader.video.image.saver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FullDetailModel implements Serializable {

    @SerializedName("reel_feed")
    private ReelFeedModel reel_feed;

    public ReelFeedModel getReel_feed() {
        return reel_feed;
    }
}
