/*
 * Long-press handler that wipes all text from the emoji sheet's mEditText, editing its Editable in
 * place rather than setting new text.
 */
package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_EmojiSheet;

public final class ClearEmojiSheetLongClickListener implements View.OnLongClickListener {
    public final Fragment_EmojiSheet sheet;

    @Override
    public final boolean onLongClick(View view) {
        this.sheet.mEditText.getText().clear();
        // Returns false so the press is not marked as handled.
        return false;
    }

    public ClearEmojiSheetLongClickListener(Fragment_EmojiSheet fragment_EmojiSheet) {
        this.sheet = fragment_EmojiSheet;
    }
}
