/*
 * Hides the dialog held in the sheet's bottomSheetDialog field on each click. The field is read at
 * click time, not captured when the listener is built.
 */
package app.ui.symbols;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_BottomSheet;

public final class HideSheetOnClick implements View.OnClickListener {

    public final Utils_BottomSheet sheet;

    public HideSheetOnClick(final Utils_BottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(final View view) {
        sheet.bottomSheetDialog.hide();
    }

}
