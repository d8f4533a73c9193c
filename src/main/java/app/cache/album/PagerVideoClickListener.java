/*
 * Opens the video player for a pager page when its item is an mp4; taps on any other item do
 * nothing.
 */
package app.cache.album;

import android.content.Intent;
import android.view.View;

import com.dorraro.downloader.video.image.saver.wclearcatch.Video_View;

public final class PagerVideoClickListener implements View.OnClickListener {
    public final ImagePagerAdapter adapter;
    public final int position;

    public PagerVideoClickListener(ImagePagerAdapter imagePagerAdapter, int i) {
        this.adapter = imagePagerAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ImagePagerAdapter imagePagerAdapter = this.adapter;
        // The item is fetched by this stored index at click time, not at the time the page was
        // built.
        int i = this.position;
        if (imagePagerAdapter.items.get(i).name.contains("mp4")) {
            Intent intent = new Intent(imagePagerAdapter.context, Video_View.class);
            intent.putExtra("path", (imagePagerAdapter.items.get(i)).name);
            // Besides the path, the player receives a fixed extra under the key abc.
            intent.putExtra("abc", "xyz");
            // REORDER_TO_FRONT brings an existing Video_View in the task to the front instead of
            // stacking a new one; NO_ANIMATION skips the transition.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            imagePagerAdapter.context.startActivity(intent);
        }
    }
}
