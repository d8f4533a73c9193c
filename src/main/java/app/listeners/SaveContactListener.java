/*
 * Click handler that passes a tap straight to the direct-chat activity's SaveContact method, with
 * no arguments.
 */
package app.listeners;

import com.dorraro.downloader.video.image.saver.activity.DirectChat;

public final class SaveContactListener implements android.view.View.OnClickListener {
    public final DirectChat activity;

    public SaveContactListener(DirectChat activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        this.activity.SaveContact();
    }
}
