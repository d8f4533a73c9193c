/*
 * Plays a Facebook video link. It closes the fragment's video dialog, decodes the link, and stores
 * the link's file name and the module "fb" in static Utils fields. It then opens Video_View with
 * the decoded link as the "path" extra.
 */
package app.download.ui;

import android.content.Intent;
import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.Video_View;
import com.dorraro.downloader.video.image.saver.utils.Utils;

public final class OpenVideoClickListener implements View.OnClickListener {
    public final FacebookDownloadFragment owner;

    public final String url;

    public OpenVideoClickListener(FacebookDownloadFragment fragment, String videoUrl) {
        this.owner = fragment;
        this.url = videoUrl;
    }

    @Override
    public final void onClick(View view) {
        FacebookDownloadFragment fragment = this.owner;
        String videoUrl = this.url;
        try {
            if (fragment.videoDialog != null && fragment.videoDialog.isShowing()) {
                fragment.videoDialog.dismiss();
            }
        }
        catch (Exception error) {
            error.printStackTrace();
        }
        // These are the same five escapes as in the audio handler: "%3A" and "%2F" become ":" and
        // "/", and so on; any other escape is left as it is.
        String decodedUrl = videoUrl.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
        String baseName = org.apache.commons.lang3.StringUtils.substringAfterLast(org.apache.commons.lang3.StringUtils.substringBefore(decodedUrl, "?"), "/");
        // These Utils fields are static, so each tap overwrites them with the latest video, for
        // example "clip.mp4" from ".../v/clip.mp4?x=1".
        Utils.name = baseName;
        Utils.module_name = "fb";
        Intent intent = new Intent(fragment.context, Video_View.class);
        intent.putExtra("path", decodedUrl);
        // The activity is started through the fragment's context, not through the fragment itself.
        fragment.context.startActivity(intent);
    }
}
