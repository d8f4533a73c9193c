/*
 * Gson model of a tray entry that pairs a string id with the UserModel found under user. Missing
 * keys leave these fields null, and setId can replace the id after parsing.
 */
package com.dorraro.downloader.video.image.saver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrayModel implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("user")
    private UserModel user;

    public String getId() {
        return id;
    }

    public UserModel getUser() {
        return user;
    }


    /**
     * @param id set function id
     */
    public void setId(String id) {
        this.id = id;
    }
}
