/*
 * Gson sets url from the "url" key. The class has no setter and no other field, so each instance
 * holds exactly one parsed rendition.
 */
package com.dorraro.downloader.video.image.saver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One video rendition of a story item; getUrl returns null when "url" is missing.
 */
public class VideoVersionModel implements Serializable {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
