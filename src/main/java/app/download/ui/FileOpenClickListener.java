/*
 * Opens the fragment's most recent download in a viewer: an empty lastDownloadedPath does nothing,
 * an existing file goes to Video_View or View_Image_Activity, and a file no longer on disk shows a
 * Data Deleted toast.
 */
package app.download.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorraro.downloader.video.image.saver.activity.Video_View;
import com.dorraro.downloader.video.image.saver.activity.View_Image_Activity;

import java.io.File;

public final class FileOpenClickListener implements View.OnClickListener {
    public final InstagramDownloadFragment fragment;

    public FileOpenClickListener(InstagramDownloadFragment instaFragment) {
        this.fragment = instaFragment;
    }

    @Override
    public final void onClick(View view) {
        InstagramDownloadFragment instaFragment = this.fragment;

        // An empty string means nothing has been downloaded yet; the field must not be null.
        if (!instaFragment.lastDownloadedPath.equals("")) {
            if (new File(instaFragment.lastDownloadedPath).exists()) {
                String extraName = "path";
                String extraValue;
                Intent intent;
                // Chosen by substring: /x/clip.mp4 opens Video_View with path=/x/clip.mp4, while
                // /x/pic.jpg opens View_Image_Activity with path plus check=wp.
                if (instaFragment.lastDownloadedPath.contains(".mp4")) {
                    intent = new Intent(instaFragment.context, Video_View.class);
                    extraValue = instaFragment.lastDownloadedPath;
                } else {
                    intent = new Intent(instaFragment.context, View_Image_Activity.class);
                    intent.putExtra("path", instaFragment.lastDownloadedPath);
                    extraName = "check";
                    extraValue = "wp";
                }
                // One putExtra call covers the branch-specific extra: path for video, check for
                // images.
                intent.putExtra(extraName, extraValue);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                instaFragment.startActivity(intent);
                return;
            }
            Toast.makeText(instaFragment.context, "Data Deleted.", Toast.LENGTH_SHORT).show();
        }
    }
}
