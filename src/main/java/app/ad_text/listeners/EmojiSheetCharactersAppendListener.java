/*
 * Turns emoji-grid taps into text: each tapped item's string goes into the mEditText of the
 * Fragment_EmojiSheet given at construction.
 */
package app.ad_text.listeners;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_EmojiSheet;
import com.dorraro.downloader.video.image.saver.ad_text.interfaces.Interface_RecyclerViewItem;

public final class EmojiSheetCharactersAppendListener implements Interface_RecyclerViewItem {
    /**
     * mEditText is read on every click, so it only has to be set by the time the first item is
     * tapped.
     */
    public final Fragment_EmojiSheet sheet;

    @Override
    public final void onItemClick(int i, String str) {
        // Appends the item's string at the end of the text, not at the cursor; the position i is
        // unused.
        this.sheet.mEditText.getEditableText().append(str);
    }

    public EmojiSheetCharactersAppendListener(Fragment_EmojiSheet sheet) {
        this.sheet = sheet;
    }
}
