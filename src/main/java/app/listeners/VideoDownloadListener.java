/*
 * Saves the video shown in Video_View into a folder on external storage, using Utils.name as the
 * file name. A module_name of fb selects Facebook_Saver; anything else selects Insta_Saver. An
 * existing file or a null name produces a toast instead of a download.
 */
package app.listeners;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.dorraro.downloader.video.image.saver.activity.Video_View;
import com.dorraro.downloader.video.image.saver.utils.Utils;

import java.io.File;
import java.util.Objects;

public final class VideoDownloadListener implements View.OnClickListener {
    public final Video_View activity;
    public final String path;

    public VideoDownloadListener(Video_View video_View, String path) {
        this.activity = video_View;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        String str;
        Objects.requireNonNull(activity);
        if (Utils.name != null) {
            // For module fb and name a.mp4, the file checked is the storage root plus
            // /WhatsAppInstaStatuses/Facebook_Saver/a.mp4. The download below targets the same
            // folder without the trailing slash.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + ("fb".equals(Utils.module_name) ? "/WhatsAppInstaStatuses/Facebook_Saver/" : "/WhatsAppInstaStatuses/Insta_Saver/") + Utils.name);
            if (!file.exists()) {
                try {
                    // equals is called on module_name here, so a null module_name throws and ends
                    // in the catch below.
                    if (Utils.module_name.equals("fb")) {
                        str = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsAppInstaStatuses/Facebook_Saver";
                    } else {
                        str = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsAppInstaStatuses/Insta_Saver";
                    }
                    activity.downloadFile(path, str, Utils.name);
                    // No toast follows a started download; an exception is only logged and also
                    // ends without a toast.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                str = "Already Downloaded";
            }
        } else {
            str = "Something went wrong";
        }
        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
    }
}
