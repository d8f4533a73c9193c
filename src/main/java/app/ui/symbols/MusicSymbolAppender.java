/*
 * Symbol-list click callback that adds each clicked symbol to the EditText passed to the
 * constructor.
 */
package app.ui.symbols;

import android.widget.EditText;

import com.dorraro.downloader.video.image.saver.ad_text.interfaces.Interface_RecyclerViewItem;

public final class MusicSymbolAppender implements Interface_RecyclerViewItem {

    /**
     * The constructor does not check for null; a null target throws only on the first click.
     */
    public final EditText editText;

    public MusicSymbolAppender(final EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onItemClick(final int index, final String symbol) {
        // Picked by rd6. It appends at the end regardless of the cursor and ignores the index.
        editText.append(symbol);
    }

}
