/*
 * Immutable holder of one text-art string, set in the constructor and only read afterwards.
 */
package com.dorraro.downloader.video.image.saver.ad_text.model;

/**
 * One row of the text-art list: the art's text.
 */
public class Model_list {
    private final String name;

    public Model_list(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
