/*
 * Symbol-list click callback that writes each clicked symbol into the EditText it was constructed
 * with.
 */
package app.ui.symbols;

import android.widget.EditText;

import com.dorraro.downloader.video.image.saver.ad_text.interfaces.Interface_RecyclerViewItem;

public final class SignsSymbolAppender implements Interface_RecyclerViewItem {

    /**
     * The constructor takes null without a check; a null target would throw only when a symbol is
     * clicked.
     */
    public final EditText editText;

    public SignsSymbolAppender(final EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onItemClick(final int index, final String symbol) {
        // Serves rd13. It appends at the end rather than at the cursor and does not read the
        // index.
        editText.append(symbol);
    }

}
