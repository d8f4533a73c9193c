package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.AddTextFragment;
import com.dorraro.downloader.video.image.saver.ad_text.activity.Activity_Help;

import java.util.Objects;

/**
 * Help button inside the add-text fragment.
 */
public final class HelpClickListener implements View.OnClickListener {
    public final AddTextFragment fragment;

    public HelpClickListener(AddTextFragment addTextFragment) {
        this.fragment = addTextFragment;
    }

    @Override
    public final void onClick(View view) {
        AddTextFragment addTextFragment = this.fragment;
        Objects.requireNonNull(addTextFragment);
        // The fragment must be attached so getActivity returns a host to start from.
        addTextFragment.startActivity(new Intent(addTextFragment.getActivity(), Activity_Help.class));
    }
}
