/*
 * Gson model of one feed item, holding its id, media_type, image_versions2 and a list of video
 * versions. setId is its only setter, so the id can be replaced after parsing.
 */
package com.dorraro.downloader.video.image.saver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemModel implements Serializable {


    @SerializedName("id")
    private String id;

    /**
     * Stays null when the JSON has no video_versions key, so check it before iterating.
     */
    @SerializedName("video_versions")
    private ArrayList<VideoVersionModel> video_versions = null;

    /**
     * Left at 0 when the key is missing, because Gson leaves primitive fields at their default.
     */
    @SerializedName("media_type")
    private int media_type;

    @SerializedName("image_versions2")
    private ImageVersionModel image_versions2;


    public String getId() {
        return id;
    }

    public ArrayList<VideoVersionModel> getVideo_versions() {
        return video_versions;
    }

    public int getMedia_type() {
        return media_type;
    }

    public ImageVersionModel getImage_versions2() {
        return image_versions2;
    }

    /**
     * @param id Set function id
     */
    public void setId(String id) {
        this.id = id;
    }
}
