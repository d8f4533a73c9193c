package app.download.ui;

import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.utils.Utils;

public final class FacebookUrlSubmitClickListener implements View.OnClickListener {
    public final FacebookDownloadFragment fragment;

    public FacebookUrlSubmitClickListener(FacebookDownloadFragment fragment0) {
        fragment = fragment0;
    }

    @Override
    public final void onClick(View view) {
        int id;
        FacebookDownloadFragment owner = fragment;
        String s0 = FacebookDownloadFragment.urlInput.getText().toString();

        // Empty input and input not matching Patterns.WEB_URL each show a toast. Only a matching
        // URL reaches fetchMedia.
        if(s0.equals(""))
            id = R.string.enter_url;
        else if(!Patterns.WEB_URL.matcher(s0).matches())
            id = R.string.enter_valid_url;
        else {
            Utils.checkfb = false;
            // The previous requested URL and input text are cleared so fetchMedia starts without stale
            // values.
            owner.lastRequestedUrl = "";
            owner.lastInputText = "";
            owner.fetchMedia();
            return;
        }

        Toast.makeText(owner.context, owner.getResources().getString(id), Toast.LENGTH_SHORT).show();
    }
}
