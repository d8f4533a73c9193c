/*
 * Opens a story item in a viewer. Media type 2 is handled as video (".mp4", Video_View); any other
 * type is handled as an image (".png", View_Image_Activity). If a file named story_<id> with that
 * extension exists in the adapter's savePath, the local path is passed. Otherwise, with a network
 * available, the first remote URL is passed and Utils.name is set to that file name. With neither
 * a local file nor a network, it shows a toast and returns without launching.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorraro.downloader.video.image.saver.activity.Video_View;
import com.dorraro.downloader.video.image.saver.activity.View_Image_Activity;
import com.dorraro.downloader.video.image.saver.model.CandidatesModel;
import com.dorraro.downloader.video.image.saver.model.ItemModel;
import com.dorraro.downloader.video.image.saver.model.VideoVersionModel;
import com.dorraro.downloader.video.image.saver.utils.Utils;

import java.io.File;

public final class StoryClickListener implements View.OnClickListener {
    public final InstaStoryAdapter storyViewer;
    public final ItemModel item;

    public StoryClickListener(InstaStoryAdapter storyViewer, ItemModel item) {
        this.storyViewer = storyViewer;
        this.item = item;
    }


    @Override
    public final void onClick(View it) {
        InstaStoryAdapter viewer = this.storyViewer;
        ItemModel item = this.item;

        // Holds the local path or remote URL sent as the "path" extra.
        String createScaledBitmap;
        Intent intent;

        if (item.getMedia_type() == 2) {
            File file = new File(viewer.savePath, "story_" + item.getId() + ".mp4");
            if (file.exists()) {
                intent = new Intent(viewer.context, Video_View.class);
                // The path is built with "/" to match the File checked above, e.g. savePath "/x"
                // and id 7 give "/x/story_7.mp4".
                createScaledBitmap = viewer.savePath + "/story_" + item.getId() + ".mp4";
            } else {
                if (!viewer.isNetworkAvailable()) {
                    Toast.makeText(viewer.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                    return;
                }
                Utils.name = "story_" + item.getId() + ".mp4";
                // Only the video branch also sets Utils.module_name.
                Utils.module_name = "Insta";
                intent = new Intent(viewer.context, Video_View.class);
                // The first entry of the video versions list is taken, so the list must not be
                // empty.
                createScaledBitmap = ((VideoVersionModel) item.getVideo_versions().get(0)).getUrl();
            }
            intent.putExtra("path", createScaledBitmap);
        } else {
            File file = new File(viewer.savePath, "story_" + item.getId() + ".png");
            if (file.exists()) {
                intent = new Intent(viewer.context, View_Image_Activity.class);
                createScaledBitmap = viewer.savePath + "/story_" + item.getId() + ".png";
            } else {
                if (!viewer.isNetworkAvailable()) {
                    Toast.makeText(viewer.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                    return;
                }
                Utils.name = "story_" + item.getId() + ".png";
                intent = new Intent(viewer.context, View_Image_Activity.class);
                // The first image candidate's URL is taken, so the candidates list must not be
                // empty.
                createScaledBitmap = ((CandidatesModel) item.getImage_versions2().getCandidates().get(0)).getUrl();
            }
            intent.putExtra("path", createScaledBitmap);
            // Only the image branch adds the "check" extra.
            intent.putExtra("check", "insta");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        viewer.context.startActivity(intent);

    }
}
