/*
 * Has the same three media fields as ShortcodeMedia but no children field, so nested children in
 * the JSON are not parsed. Gson leaves is_video false and both references null when their keys are
 * missing.
 */
package com.dorraro.downloader.video.image.saver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One child of a carousel post, filled by Gson; video_url stays null for a picture.
 */
public class Node implements Serializable {

    @SerializedName("is_video")
    private boolean is_video;

    @SerializedName("video_url")
    private String video_url;

    @SerializedName("display_resources")
    private ArrayList<DisplayResource> display_resources;

    public boolean isIs_video() {
        return is_video;
    }

    public String getVideo_url() {
        return video_url;
    }

    public ArrayList<DisplayResource> getDisplay_resources() {
        return display_resources;
    }
}
