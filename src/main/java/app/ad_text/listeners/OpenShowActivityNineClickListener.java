/*
 * Launches Activity_Show from Fragment_StylishText with 9 stored under mKEY, mirroring
 * OpenShowActivityClickListener, which sends 10; the new Intent replaces the fragment's mIntent.
 */
package app.ad_text.listeners;

import android.content.Intent;
import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.activity.Activity_Show;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_StylishText;

public final class OpenShowActivityNineClickListener implements View.OnClickListener {
    public final Fragment_StylishText fragment;

    @Override
    public final void onClick(View view) {
        Fragment_StylishText fragment_StylishText = this.fragment;
        // The fragment's shared mIntent is overwritten on every click, so it holds the last
        // launched Intent.
        fragment_StylishText.mIntent = new Intent(fragment_StylishText.mContext, Activity_Show.class);
        fragment_StylishText.mIntent.putExtra(fragment_StylishText.mKEY, 9);
        fragment_StylishText.mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        fragment_StylishText.mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // startActivity is called on the fragment, so the fragment has to be attached to a host at
        // click time.
        fragment_StylishText.startActivity(fragment_StylishText.mIntent);
    }

    public OpenShowActivityNineClickListener(Fragment_StylishText fragment_StylishText) {
        this.fragment = fragment_StylishText;
    }
}
