/*
 * Click handler that sends a tap on its view to the direct-chat activity's onBackPressed, so it
 * behaves like system back.
 */
package app.listeners;

import com.dorraro.downloader.video.image.saver.activity.DirectChat;

public final class DirectChatBackListener implements android.view.View.OnClickListener {
    public final DirectChat activity;

    public DirectChatBackListener(DirectChat activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        activity.onBackPressed();
    }
}
