/*
 * Click handler that downloads the image the viewer activity currently holds. It passes the
 * activity's imagePath, a destination folder built by StringUtil.buildPath and the shared
 * Utils.name to downloadFile.
 */
package app.listeners;

import com.dorraro.downloader.video.image.saver.activity.View_Image_Activity;
import com.dorraro.downloader.video.image.saver.utils.Utils;

import app.util.StringUtil;

public final class DownloadInstaListener implements android.view.View.OnClickListener {
    public final View_Image_Activity activity;

    public DownloadInstaListener(View_Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        activity.downloadFile(activity.imagePath, StringUtil.buildPath(new StringBuilder(), "/WhatsAppInstaStatuses/Insta_Saver"), Utils.name);
    }
}
