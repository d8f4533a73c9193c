/*
 * Gson model wrapping an edge's node object; node stays null when the key is absent.
 */
package com.dorraro.downloader.video.image.saver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Edge implements Serializable {
    @SerializedName("node")
    private Node node;

    public Node getNode() {
        return node;
    }
}
