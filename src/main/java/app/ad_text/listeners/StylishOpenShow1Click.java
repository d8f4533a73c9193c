/*
 * Opens Activity_Show on click with 1 under the fragment's mKEY; the intent is kept in
 * fragment.mIntent, which the other stylish listeners also write, and is then started.
 */
package app.ad_text.listeners;

import android.content.Intent;
import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.activity.Activity_Show;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_StylishText;

public final class StylishOpenShow1Click implements View.OnClickListener{
    public final Fragment_StylishText fragment;

    public StylishOpenShow1Click(Fragment_StylishText fragment) { this.fragment = fragment;}
    @Override
    public final void onClick(View view){
        final  Fragment_StylishText fragment = this.fragment;{

            fragment.mIntent=new Intent(fragment.mContext,Activity_Show.class);
            fragment.mIntent.putExtra(fragment.mKEY,1);
            // Reorder-to-front reuses a running Activity_Show instead of creating a second one,
            // and no-animation skips the transition.
            fragment.mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            fragment.mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            fragment.startActivity(fragment.mIntent);
        }
    }
}
