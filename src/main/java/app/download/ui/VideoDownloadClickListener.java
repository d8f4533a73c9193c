/*
 * Bound to one url and the download fragment. A tap closes the fragment's videoDialog, decodes a
 * few percent-escapes in the url and derives a file name from it. It then either starts a download
 * into saveDirectory or reports that the file is already there. Utils.checkfb, which the URL
 * submit listener clears, limits that report to one toast per submitted URL.
 */
package app.download.ui;

import android.view.View;
import android.widget.Toast;

import com.dorraro.downloader.video.image.saver.utils.Utils;

import java.io.File;

/**
 * Handles one option in the download options dialog for a single media URL.
 */
public final class VideoDownloadClickListener implements View.OnClickListener {
    public final FacebookDownloadFragment fragment;
    public final String url;

    public VideoDownloadClickListener(FacebookDownloadFragment facebookDownloadFragment, String str) {
        this.fragment = facebookDownloadFragment;
        this.url = str;
    }

    @Override
    public final void onClick(View view) {
        FacebookDownloadFragment facebookDownloadFragment = this.fragment;
        String str = this.url;
        // The options dialog is closed before any download starts.
        try {
            if (facebookDownloadFragment.videoDialog != null && facebookDownloadFragment.videoDialog.isShowing()) {
                facebookDownloadFragment.videoDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only these five escapes are decoded. For example, a%2Fb%2Fv.mp4%3Fx%3D1 becomes
        // a/b/v.mp4?x=1, which names the file v.mp4, while %20 stays as it is.
        String decodedUrl = str.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
        // The name is derived from the decoded URL, so this existence check matches the name
        // startDownload will write.
        String fileName = org.apache.commons.lang3.StringUtils.substringAfterLast(org.apache.commons.lang3.StringUtils.substringBefore(decodedUrl, "?"), "/");
        // saveDirectory is joined to the name by plain concatenation, so it needs a trailing
        // separator for the path to land inside it.
        if (!new File(facebookDownloadFragment.saveDirectory + fileName).exists()) {
            // startDownload only prepares the folder for "Video" when the URL contains ".mp4".
            facebookDownloadFragment.startDownload(decodedUrl, fileName, "Video");
        } else if (!Utils.checkfb) {
            Utils.checkfb = true;
            Toast.makeText(facebookDownloadFragment.getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
        }
    }
}
