/*
 * A Gson-mapped response body with a status flag and a message, each bound to the JSON key of the
 * same name.
 */
package com.dorraro.downloader.video.image.saver.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the feedback API, filled by Gson; status reads false when absent.
 */
public class ModelFeedback implements Serializable {

    @SerializedName("status")
    private boolean status;

    /**
     * Stays null when the key is absent.
     */
    @SerializedName("message")
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
