/*
 * Gson maps the "candidates" array to CandidatesModel entries in the order they appear in the
 * JSON. The getter returns that same list, so any index a caller picks refers to that order.
 */
package com.dorraro.downloader.video.image.saver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The image sizes of a story item; getCandidates returns null when "candidates" is missing.
 */
public class ImageVersionModel implements Serializable {

    @SerializedName("candidates")
    private ArrayList<CandidatesModel> candidates;

    public ArrayList<CandidatesModel> getCandidates() {
        return candidates;
    }
}
