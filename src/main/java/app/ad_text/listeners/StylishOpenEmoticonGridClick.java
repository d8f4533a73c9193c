/*
 * Opens Activity_EmoticonGrid from the stylish text fragment on click, storing the intent in the
 * fragment's mIntent field, where it replaces any intent an earlier click left there.
 */
package app.ad_text.listeners;

import android.content.Intent;
import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.activity.Activity_EmoticonGrid;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_StylishText;

public final class StylishOpenEmoticonGridClick implements View.OnClickListener {
    public final Fragment_StylishText fragment;

    public StylishOpenEmoticonGridClick(Fragment_StylishText fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final Fragment_StylishText fragment = this.fragment;
        {
            final Intent intent = new Intent(fragment.mContext, Activity_EmoticonGrid.class);
            fragment.mIntent = intent;
            // Reorder-to-front brings an already running grid activity forward instead of stacking
            // a second one, and no-animation drops the transition.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            fragment.startActivity(intent);
        }
    }
}
