/*
 * Starts Activity_Home from the tools fragment. The host activity supplies the context and the
 * fragment launches the intent, so the fragment must be attached to its host at click time.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.Fragment_Tools;
import com.dorraro.downloader.video.image.saver.ad_text.activity.Activity_Home;

import java.util.Objects;

public final  class ToolsToHomeClickListener implements View.OnClickListener {
    public final Fragment_Tools fragment;

    public ToolsToHomeClickListener(Fragment_Tools fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(fragment);
        Intent intent = new Intent(fragment.getActivity(), Activity_Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        fragment.startActivity(intent);
    }
}
