/*
 * Empties the font fragment's edit text when its view is long-pressed.
 */
package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Font;

public final class FontClearLongClick implements View.OnLongClickListener{
    public final Fragment_Font fragment;

    public FontClearLongClick(Fragment_Font fragment) {this.fragment = fragment;}
    @Override
    public final boolean onLongClick(View view){
        final Fragment_Font fragment = this.fragment;{
            fragment.mEditText.getText().clear();
        }
        // Returning false leaves the long press unconsumed, so the view's other click handling may
        // still run.
        return false;
    }
}
