/*
 * Deletes the last character of the font fragment's edit text each time its view is clicked.
 */
package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Font;

public final class FontBackspaceClick implements View.OnClickListener{
    public final Fragment_Font fragment;

    public FontBackspaceClick(Fragment_Font fragment) {this.fragment = fragment;}
    @Override
    public final void onClick(View view){
        final Fragment_Font fragment = this.fragment;{
           int x =fragment.mEditText.getText().length();
           // Empty text is skipped because a start index of -1 is out of range; for "abc", x is 3
           // and delete(2, 3) leaves "ab".
           if(x>0){
               fragment.mEditText.getText().delete(x-1,x);
           }
        }
    }
}
