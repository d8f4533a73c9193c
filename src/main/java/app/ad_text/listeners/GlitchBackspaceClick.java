/*
 * Removes the last character of the glitch fragment's mTestTextField each time its view is
 * clicked.
 */
package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Glitch;

public final class GlitchBackspaceClick implements View.OnClickListener{
    public final Fragment_Glitch fragment;
    public GlitchBackspaceClick(Fragment_Glitch fragment) { this.fragment = fragment;}
    @Override
    public final void onClick(View view){
        final Fragment_Glitch fragment = this.fragment;{

            int x =fragment.mTestTextField.getText().length();
            // Skipping length 0 avoids an out-of-range delete; with "ab", x is 2 and delete(1, 2)
            // removes only the final char.
            if(x>0){
                fragment.mTestTextField.getText().delete(x-1,x);
            }
        }
    }
}
