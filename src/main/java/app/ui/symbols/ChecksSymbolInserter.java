/*
 * Symbol-list click callback that writes into the editable text of the EditText given at
 * construction.
 */
package app.ui.symbols;

import android.widget.EditText;

import com.dorraro.downloader.video.image.saver.ad_text.interfaces.Interface_RecyclerViewItem;

/**
 * Unlike the append-based handlers, this one puts the symbol at the cursor. Any selected text
 * stays and is not replaced. rd10 uses it.
 */
public final class ChecksSymbolInserter implements Interface_RecyclerViewItem {

    public final EditText editText;

    public ChecksSymbolInserter(final EditText editText) {
        this.editText = editText;
    }

    /**
     * With text abc and the cursor at 1, clicking * gives a*bc. Selecting bc first also gives
     * a*bc, since only the selection start is used.
     */
    @Override
    public final void onItemClick(final int index, final String symbol) {
        // Insert at the cursor; a missing selection (-1) falls back to the start.
        editText.getEditableText().insert(Math.max(editText.getSelectionStart(), 0), symbol);
    }

}
