/*
 * Handles the video viewer's download button for a story. It copies the file, reports an earlier
 * download, or starts a new download, and in every case calls sharePerAds afterwards.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.activity.VIdeoViewerActivity;

public final  class InstaStoryDownloadClickListener implements View.OnClickListener {
    public final VIdeoViewerActivity activity;
    public final String storyName;

    public InstaStoryDownloadClickListener(VIdeoViewerActivity activity, String storyName) {
        this.activity = activity;
        this.storyName = storyName;
    }


    @Override
    public final void onClick(View view) {
        // When atype is "1", the file at videoPath is copied to path and the done-icon check is
        // skipped.
        if (activity.atype.equals("1")) {
            activity.copyFileOrDirectory(activity.videoPath, activity.path);


        } else if (activity.img_btn_download.getDrawable().getConstantState() == activity.getResources().getDrawable(R.drawable.ic_done_new).getConstantState()) {
            Toast.makeText(activity.mainActivity, "You already downloaded", Toast.LENGTH_SHORT).show();
        } else {
            // The file name is built from storyName; for example, storyName "abc" gives
            // insta_story_abc.mp4 in the fixed folder.
            activity.downloadFile(activity.videoPath, "/storage/emulated/0/WhatsAppInstaStatuses/WhatsApp/", "insta_story_" + storyName + ".mp4");
        }
        activity.sharePerAds();

    }
}
