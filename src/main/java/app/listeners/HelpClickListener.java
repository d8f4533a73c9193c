/*
 * Opens the Activity_Help screen from AddTextFragment when the bound view is clicked.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.AddTextFragment;
import com.dorraro.downloader.video.image.saver.ad_text.activity.Activity_Help;

import java.util.Objects;

public final class HelpClickListener implements View.OnClickListener {
    public final AddTextFragment fragment;

    public HelpClickListener(AddTextFragment addTextFragment) {
        this.fragment = addTextFragment;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(fragment);
        // The host activity from getActivity is the intent's context, while the fragment itself
        // starts the activity.
        fragment.startActivity(new Intent(fragment.getActivity(), Activity_Help.class));
    }
}
