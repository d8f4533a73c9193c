/*
 * Gson model of a reel feed: a numeric id and the ItemModel entries listed under items. items
 * stays null if that key is missing.
 */
package com.dorraro.downloader.video.image.saver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ReelFeedModel implements Serializable {
    /**
     * Left at 0 when the JSON has no id key.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("items")
    private ArrayList<ItemModel> items;

    public long getId() {
        return id;
    }

    public ArrayList<ItemModel> getItems() {
        return items;
    }

    /**
     * @param id Function Set id
     */
    public void setId(long id) {
        this.id = id;
    }
}
