/*
 * Top of the stories response. Gson turns each "tray" element into a TrayModel in JSON order, and
 * getTray returns that list itself.
 */
package com.dorraro.downloader.video.image.saver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Filled by Gson from the stories tray; getTray returns null when "tray" is missing.
 */
public class StoryModel implements Serializable {

    @SerializedName("tray")
    private ArrayList<TrayModel> tray;

    public ArrayList<TrayModel> getTray() {
        return tray;
    }
}
