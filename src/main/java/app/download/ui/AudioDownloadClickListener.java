/*
 * Handles a tap on the audio choice for a media link. It closes the fragment's video dialog and
 * decodes the link. It then builds an .mp3 file name from the link and asks the fragment to start
 * an "Audio" download, unless that file already exists in the save directory.
 */
package app.download.ui;

import android.view.View;
import android.widget.Toast;

import com.dorraro.downloader.video.image.saver.utils.Utils;

import java.io.File;

public final class AudioDownloadClickListener implements View.OnClickListener {
    public final FacebookDownloadFragment owner;

    public final String url;

    public AudioDownloadClickListener(FacebookDownloadFragment fragment, String link) {
        this.owner = fragment;
        this.url = link;
    }

    @Override
    public final void onClick(View view) {
        FacebookDownloadFragment fragment = this.owner;
        String originalUrl = this.url;
        try {
            if ((fragment.videoDialog != null) && fragment.videoDialog.isShowing()) {
                fragment.videoDialog.dismiss();
            }
        }
        catch (Exception error) {
            error.printStackTrace();
        }
        // Only these five percent escapes are turned back into characters; any other escape stays
        // encoded.
        String decodedUrl = originalUrl.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
        String baseName = org.apache.commons.lang3.StringUtils.substringAfterLast(org.apache.commons.lang3.StringUtils.substringBefore(decodedUrl, "?"), "/");
        baseName = baseName.replace(".mp4", ".mp3");
        // The path is joined by plain concatenation, so saveDirectory is expected to end with a
        // separator.
        if (!new File(fragment.saveDirectory + baseName).exists()) {
            fragment.startDownload(decodedUrl, baseName, "Audio");
        } else if (!Utils.checkfb) {
            Utils.checkfb = true;
            Toast.makeText(fragment.getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
        }
    }

}
