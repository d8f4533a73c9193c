/*
 * Opens the symbol bottom sheet via Utils_BottomSheet.showSymbolSheet, giving it
 * Fragment_Decoration's mContext and mEditText.
 */
package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Decoration;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_BottomSheet;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final Fragment_Decoration fragment;

    @Override
    public final void onClick(View view) {
        Fragment_Decoration fragment = this.fragment;
        // Both values are read from the fragment at click time, not when the listener is built.
        Utils_BottomSheet.showSymbolSheet(fragment.mContext, fragment.mEditText);
    }

    public ShowDialogClickListener(Fragment_Decoration fragment) {
        this.fragment = fragment;
    }
}
