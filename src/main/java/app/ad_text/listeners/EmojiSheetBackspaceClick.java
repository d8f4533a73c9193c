package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_EmojiSheet;

public final class EmojiSheetBackspaceClick implements View.OnClickListener{
    public final Fragment_EmojiSheet fragment;
    public EmojiSheetBackspaceClick(Fragment_EmojiSheet fragment) { this.fragment = fragment;}
    @Override
    public final void onClick(View view){
        final Fragment_EmojiSheet fragment = this.fragment;{

            int x =fragment.mEditText.getText().length();
            // The guard skips empty text, where delete(-1, 0) would throw. Otherwise the last
            // character is removed, both chars of an emoji.
            if(x>0){
                fragment.mEditText.getText().delete(Character.offsetByCodePoints(fragment.mEditText.getText(),x,-1),x);
            }
        }
    }
}
