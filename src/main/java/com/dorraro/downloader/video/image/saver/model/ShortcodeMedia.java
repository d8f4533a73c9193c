/*
 * Top-level media of a post as Gson parses it. A single picture or video carries its own
 * display_resources or video_url. A carousel also carries edge_sidecar_to_children, whose nodes
 * hold the same fields. Missing keys stay null or false.
 */
package com.dorraro.downloader.video.image.saver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Filled by Gson; getEdge_sidecar_to_children returns null for a post that is not a carousel.
 */
public class ShortcodeMedia implements Serializable {

    @SerializedName("is_video")
    private boolean is_video;

    /**
     * Null whenever the JSON omits "video_url", so check is_video or null before using it.
     */
    @SerializedName("video_url")
    private String video_url;

    @SerializedName("display_resources")
    private ArrayList<DisplayResource> display_resources;

    @SerializedName("edge_sidecar_to_children")
    private EdgeSidecarToChildren edge_sidecar_to_children;

    public boolean isIs_video() {
        return is_video;
    }

    public String getVideo_url() {
        return video_url;
    }

    public ArrayList<DisplayResource> getDisplay_resources() {
        return display_resources;
    }

    public EdgeSidecarToChildren getEdge_sidecar_to_children() {
        return edge_sidecar_to_children;
    }
}
