/*
 * Opens Activity_FloatingStylishOpenShortCut when its view is clicked, starting it through the
 * floating fragment so the fragment's host performs the launch.
 */
package app.ad_text.listeners;

import android.content.Intent;
import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.floating.stylish.Activity_FloatingStylishOpenShortCut;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Floating;

public final class FloatingShortcutClick implements View.OnClickListener{
    public final Fragment_Floating fragment;
    public FloatingShortcutClick(Fragment_Floating fragment) { this.fragment = fragment;}
    @Override
    public final void onClick(View view){
        final Fragment_Floating fragment = this.fragment;{
            // The intent carries no extras or flags, so each click asks for a plain launch of that
            // activity.
            Intent intent=new Intent(fragment.mContext, Activity_FloatingStylishOpenShortCut.class);
            fragment.startActivity(intent);
        }

    }
}
