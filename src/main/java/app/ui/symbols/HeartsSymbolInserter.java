/*
 * Symbol-list click callback that writes into the editable text of the EditText it was built with.
 */
package app.ui.symbols;

import android.widget.EditText;

import com.dorraro.downloader.video.image.saver.ad_text.interfaces.Interface_RecyclerViewItem;

/**
 * Same cursor insertion as ChecksSymbolInserter, used for rd1. Selected text stays in place rather
 * than being overwritten.
 */
public final class HeartsSymbolInserter implements Interface_RecyclerViewItem {

    public final EditText editText;

    public HeartsSymbolInserter(final EditText editText) {
        this.editText = editText;
    }

    /**
     * With text abc and the cursor at 1, clicking * gives a*bc. Selecting bc first also gives
     * a*bc, because only the selection start counts.
     */
    @Override
    public final void onItemClick(final int index, final String symbol) {
        // Insert at the cursor; a missing selection (-1) falls back to the start.
        editText.getEditableText().insert(Math.max(editText.getSelectionStart(), 0), symbol);
    }

}
