/*
 * Copies the emoji sheet's current edit text when its view is clicked, by handing the string to a
 * Utils_CopyHandler built from the fragment's context.
 */
package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_EmojiSheet;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_CopyHandler;

public final class EmojiSheetCopyClick implements View.OnClickListener{
    public final Fragment_EmojiSheet fragment;
    public EmojiSheetCopyClick(Fragment_EmojiSheet fragment) { this.fragment = fragment;}
    @Override
    public final void onClick(View view){
        final Fragment_EmojiSheet fragment = this.fragment;{
            // A new handler is made for each click, and the text is read at that moment, so the
            // latest edits are copied.
            new Utils_CopyHandler(fragment.mContext).copy(fragment.mEditText.getText().toString());
        }
    }
}
