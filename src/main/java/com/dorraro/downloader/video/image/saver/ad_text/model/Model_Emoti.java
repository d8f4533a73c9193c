/*
 * Holds one text string. Equality and the hash both use only that string, including null, so list
 * remove and contains match entries by their text.
 */
package com.dorraro.downloader.video.image.saver.ad_text.model;

/**
 * One emoticon or favourite text. Two models are equal when their text is equal.
 */
public class Model_Emoti {
    private String name;

    public Model_Emoti(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Model_Emoti)) {
            return false;
        }
        String other = ((Model_Emoti) obj).name;
        return name == null ? other == null : name.equals(other);
    }

    @Override
    public int hashCode() {
        // Null text hashes to 0, which agrees with equals treating two null names as equal.
        return name == null ? 0 : name.hashCode();
    }
}
