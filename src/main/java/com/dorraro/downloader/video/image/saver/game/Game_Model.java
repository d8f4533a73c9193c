/*
 * Holds the parsed game entry. Gson fills the private fields by their serialized names and the
 * getters only read them back; Serializable lets the object be put in an Intent or Bundle.
 */
package com.dorraro.downloader.video.image.saver.game;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The game entry of the home screen, filled by Gson; data is null when "data" is missing.
 */
public class Game_Model implements Serializable {

    /**
     * Gson leaves a primitive at its zero value when the key is absent, so status reads false
     * then.
     */
    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private Data data;

    public boolean isStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * flag tells whether the tile shows; url is the picture, title the caption.
     */
    public static class Data implements Serializable {

        /**
         * The key must stay "flage" to match the response; with any other spelling Gson leaves
         * flag false.
         */
        @SerializedName("flage")
        private boolean flag;

        @SerializedName("url")
        private String url;

        @SerializedName("title")
        private String title;

        public boolean isFlag() {
            return flag;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
