/*
 * Empties Fragment_Glitch's mTestTextField when the attached view is long-pressed, clearing the
 * existing Editable rather than replacing it.
 */
package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Glitch;

public final class ClearTestLongClickListener implements View.OnLongClickListener {
    public final Fragment_Glitch fragment;

    @Override
    public final boolean onLongClick(View view) {
        this.fragment.mTestTextField.getText().clear();
        // Returns false, leaving the long press unconsumed.
        return false;
    }

    public ClearTestLongClickListener(Fragment_Glitch fragment) {
        this.fragment = fragment;
    }
}
