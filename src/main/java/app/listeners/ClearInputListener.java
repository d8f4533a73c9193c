/*
 * Clears both the phone number field and the message field of the direct chat screen when the
 * bound view is clicked.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.DirectChat;

public final class ClearInputListener implements View.OnClickListener {

    public final DirectChat directChat;

    public ClearInputListener(DirectChat directChat) {
        this.directChat = directChat;
    }

    @Override
    public final void onClick(View view) {
        directChat.mPhoneNumber.setText("");
        directChat.et_textsend.setText("");
    }

}
