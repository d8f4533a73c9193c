/*
 * Gson fills edges from the JSON "edges" array of Edge objects. getEdges returns that same list,
 * so a change one caller makes is seen by every reader.
 */
package com.dorraro.downloader.video.image.saver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The children of a carousel post; getEdges returns null when "edges" is missing.
 */
public class EdgeSidecarToChildren implements Serializable {

    @SerializedName("edges")
    private ArrayList<Edge> edges;

    public ArrayList<Edge> getEdges() {
        return edges;
    }
}
