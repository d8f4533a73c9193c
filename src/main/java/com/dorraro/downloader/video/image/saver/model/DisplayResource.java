/*
 * One entry of the display_resources lists in ShortcodeMedia and Node. Gson sets src by its
 * serialized name, and the class has no setter.
 */
package com.dorraro.downloader.video.image.saver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One size of a post picture; getSrc returns null when "src" is missing.
 */
public class DisplayResource implements Serializable {

    @SerializedName("src")
    private String src;

    public String getSrc() {
        return src;
    }
}
