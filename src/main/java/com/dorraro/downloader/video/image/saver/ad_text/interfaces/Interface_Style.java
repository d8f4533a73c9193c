/*
 * Single-method contract that maps an input string to its styled form.
 */
package com.dorraro.downloader.video.image.saver.ad_text.interfaces;

/**
 * One font style: turns plain text into that style.
 */
public interface Interface_Style {
    String generate(String input);
}
