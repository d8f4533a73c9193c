package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Giltch;

public final class GlitchBackspaceClick implements View.OnClickListener{
    public final Fragment_Giltch fragment;
    public GlitchBackspaceClick(Fragment_Giltch fragment) { this.fragment = fragment;}
    @Override
    public final void onClick(View view){
        final Fragment_Giltch fragment = this.fragment;{

            int x =fragment.mTestTextField.getText().length();
            // On an empty mTestTextField, delete(-1, 0) would throw, so the guard is required.
            // Otherwise the last char is removed.
            if(x>0){
                fragment.mTestTextField.getText().delete(x-1,x);
            }
        }
    }
}
