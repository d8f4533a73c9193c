/*
 * Pairs the fixed identity of a status file with one mutable selection flag. Path, name and type
 * are set once at construction. isChecked can be changed through setChecked or directly, since the
 * field is public.
 */
package com.dorraro.downloader.video.image.saver.model;

import java.io.Serializable;

/**
 * One status file on disk: its full path, its title (the file name without extension) and a type
 * code. isChecked is the selection flag the grids toggle in selection mode.
 */
public class ModelStatus implements Serializable {

    private final String full_path;
    private final String name;
    private final int type;
    /**
     * Starts false for every new instance, so a rebuilt list always begins with nothing selected.
     */
    public boolean isChecked = false;

    public ModelStatus(String full_path, String name, int type) {
        this.full_path = full_path;
        this.name = name;
        this.type = type;
    }

    public String getFull_path() {
        return full_path;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
