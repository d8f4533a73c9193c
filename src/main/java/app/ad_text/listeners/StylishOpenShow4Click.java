/*
 * Launches Activity_Show with 4 stored under fragment.mKEY, keeping the intent in fragment.mIntent
 * before starting it.
 */
package app.ad_text.listeners;

import android.content.Intent;
import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.activity.Activity_Show;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_StylishText;

public final class StylishOpenShow4Click implements View.OnClickListener{
    public final Fragment_StylishText fragment;
    public StylishOpenShow4Click(Fragment_StylishText fragment){this.fragment=fragment;}

    @Override
    public  final void onClick(View view){
        final Fragment_StylishText fragment = this.fragment;
        {
            final Intent intent = new Intent(fragment.mContext, Activity_Show.class);
            // The local variable and fragment.mIntent name one object, so the extra and flags
            // added below also appear on the stored intent.
            fragment.mIntent = intent;
            intent.putExtra(fragment.mKEY, 4);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            fragment.startActivity(intent);
        }
    }

}
