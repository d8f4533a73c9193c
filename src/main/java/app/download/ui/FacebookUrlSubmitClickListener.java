/*
 * Submit handler for the URL field. messageId collects the error string for both failing cases, so
 * a single Toast call at the end covers them, while the success branch returns before reaching it.
 */
package app.download.ui;

import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.utils.Utils;

public final class FacebookUrlSubmitClickListener implements View.OnClickListener {
    public final FacebookDownloadFragment fragment;

    public FacebookUrlSubmitClickListener(FacebookDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int messageId;
        FacebookDownloadFragment owner = fragment;
        // urlInput is a static field read through the fragment class, not through the owner
        // instance.
        String url = FacebookDownloadFragment.urlInput.getText().toString();

        // Empty input and input not matching Patterns.WEB_URL each show a toast. Only a matching
        // URL reaches fetchMedia.
        if(url.equals(""))
            messageId = R.string.enter_url;
        else if(!Patterns.WEB_URL.matcher(url).matches())
            messageId = R.string.enter_valid_url;
        else {
            // Clearing checkfb re-arms VideoDownloadClickListener's already-downloaded toast, so
            // it can appear once for this new request.
            Utils.checkfb = false;
            // The previous requested URL and input text are cleared so fetchMedia starts without stale
            // values.
            owner.lastRequestedUrl = "";
            owner.lastInputText = "";
            owner.fetchMedia();
            return;
        }

        Toast.makeText(owner.context, owner.getResources().getString(messageId), Toast.LENGTH_SHORT).show();
    }
}
