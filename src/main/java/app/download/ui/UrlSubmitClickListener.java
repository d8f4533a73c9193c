/*
 * Submit button of the Instagram fragment. It rejects an empty urlInput, and text that
 * Patterns.WEB_URL does not match, with toasts. Otherwise it clears Utils.download_data and the
 * fragment's lastInput, then starts the download.
 */
package app.download.ui;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.utils.Utils;

public final class UrlSubmitClickListener implements View.OnClickListener {
    public final InstagramDownloadFragment owner;

    public UrlSubmitClickListener(InstagramDownloadFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        InstagramDownloadFragment fragment = this.owner;
        // There is no trim here, so input of only spaces passes this check and goes on to the URL
        // pattern test.
        if (InstagramDownloadFragment.urlInput.getText().toString().equals("")) {
            Toast.makeText(fragment.context, fragment.getResources().getString(R.string.enter_url), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Patterns.WEB_URL.matcher(InstagramDownloadFragment.urlInput.getText().toString()).matches()) {
            Context context = fragment.context;
            Toast.makeText(context, fragment.getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
            return;
        }
        // Both values are reset before startDownload, so it runs with download_data false and
        // lastInput empty for this submission.
        Utils.download_data = false;
        fragment.lastInput = "";
        fragment.startDownload();
    }
}
