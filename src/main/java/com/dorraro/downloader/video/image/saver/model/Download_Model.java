/*
 * Mutable holder built field by field through setters, unlike the Gson models beside it. Every
 * field is null until it is set, and nothing here checks the value of type.
 */
package com.dorraro.downloader.video.image.saver.model;

import java.io.Serializable;

/**
 * One queued Instagram download: the media URL (path), the file name it is saved under and its
 * kind ("photo" or "video").
 */
public class Download_Model implements Serializable {

    private String path;
    private String name;
    private String type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
