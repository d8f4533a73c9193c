/*
 * Starts DirectChat from the tools fragment. The intent takes the fragment's host activity as its
 * context and is launched through the fragment, so the fragment must be attached when the click
 * arrives.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.DirectChat;
import com.dorraro.downloader.video.image.saver.activity.Fragment_Tools;

import java.util.Objects;

public final  class ToolsToDirectChatClickListener implements View.OnClickListener {
    public final Fragment_Tools fragment;

    public ToolsToDirectChatClickListener(Fragment_Tools fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(fragment);

        Intent intent = new Intent(fragment.getActivity(), DirectChat.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        fragment.startActivity(intent);
    }
}
