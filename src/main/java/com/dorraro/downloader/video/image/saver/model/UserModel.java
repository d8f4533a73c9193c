/*
 * Gson model of a user: full_name and profile_pic_url as strings and pk as a long. It has getters
 * only, so values come only from parsing; missing keys leave the strings null and pk at 0.
 */
package com.dorraro.downloader.video.image.saver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserModel implements Serializable {

    @SerializedName("full_name")
    private String full_name;

    @SerializedName("profile_pic_url")
    private String profile_pic_url;

    @SerializedName("pk")
    private long pk;

    public String getFull_name() {
        return full_name;
    }

    public long getPk() {
        return pk;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }
}
