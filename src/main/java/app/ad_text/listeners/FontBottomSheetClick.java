/*
 * Shows the symbol bottom sheet for the font fragment's edit field when its view is clicked.
 */
package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Font;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_BottomSheet;

public final class FontBottomSheetClick implements View.OnClickListener{
    public final Fragment_Font fragment;

    public FontBottomSheetClick(Fragment_Font fragment) { this.fragment = fragment;}
    @Override
    public final void onClick(View view){
        final Fragment_Font fragment = this.fragment;{
            // The EditText itself is passed, not a copy of its text, so the sheet receives the
            // live field along with the fragment's context.
            Utils_BottomSheet.showSymbolSheet(fragment.mContext,fragment.mEditText);
        }
    }
}
