/*
 * Gson model for the graphql object. It keeps only its shortcode_media child, as ShortcodeMedia;
 * Gson drops any other keys while parsing.
 */
package com.dorraro.downloader.video.image.saver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Graphql implements Serializable {
    @SerializedName("shortcode_media")
    private ShortcodeMedia shortcode_media;

    public ShortcodeMedia getShortcode_media() {
        return shortcode_media;
    }
}
