package app.download.ui;

import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.utils.Utils;

public final class DownloadClickListener2 implements View.OnClickListener {
    public final FacebookFragment fragment;

    public DownloadClickListener2(FacebookFragment fragment0) {
        fragment = fragment0;
    }

    @Override
    public final void onClick(View view) {
        int id;
        FacebookFragment owner = fragment;
        String s0 = FacebookFragment.urlInput.getText().toString();

        // Empty input and input not matching Patterns.WEB_URL each show a toast. Only a matching
        // URL reaches processUrl.
        if(s0.equals(""))
            id = R.string.enter_url;
        else if(!Patterns.WEB_URL.matcher(s0).matches())
            id = R.string.enter_valid_url;
        else {
            Utils.checkfb = false;
            // The previous download URL and title are cleared so processUrl starts without stale
            // values.
            owner.downloadUrl = "";
            owner.downloadTitle = "";
            owner.processUrl();
            return;
        }

        Toast.makeText(owner.context, owner.getResources().getString(id), Toast.LENGTH_SHORT).show();
    }
}
