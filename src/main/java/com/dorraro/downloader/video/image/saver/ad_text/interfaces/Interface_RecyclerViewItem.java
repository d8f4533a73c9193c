/*
 * Callback for list taps, passing the tapped row's position and its text.
 */
package com.dorraro.downloader.video.image.saver.ad_text.interfaces;

/**
 * Called when an item of a text list (symbol, style, decoration) is tapped.
 */
public interface Interface_RecyclerViewItem {
    void onItemClick(int position, String text);
}
