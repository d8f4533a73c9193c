/*
 * Opens the pager item at the given position based on its path. Paths containing mp4 go to the
 * in-app Video_View, and paths containing mp3 go to an external app through a VIEW intent with a
 * content URI. Anything else is ignored. Both branches share the final addFlags and startActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.dorraro.downloader.video.image.saver.activity.Activity_View_Image;
import com.dorraro.downloader.video.image.saver.activity.Video_View;

import java.io.File;

public final class MediaOpenListener implements View.OnClickListener {
    public final Activity_View_Image.ImagePagerAdapter pagerAdapter;
    public final int position;

    public MediaOpenListener(Activity_View_Image.ImagePagerAdapter pagerAdapter, int position) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        int flags;
        // An empty list means there is nothing to open; the get calls below would throw on it.
        if (pagerAdapter.allImages.size() == 0) {
            return;
        }
        // The type is judged by a substring anywhere in the path, not only the extension. For
        // example, /x/mp4clips/a.jpg also goes to Video_View.
        if (pagerAdapter.allImages.get(position).contains("mp4")) {
            intent = new Intent(pagerAdapter.context, Video_View.class);
            intent.putExtra("path", pagerAdapter.allImages.get(position));
            // An open Video_View is reused without a transition.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // flags holds the one flag that differs between the branches and is added just before
            // startActivity.
            flags = Intent.FLAG_ACTIVITY_NO_ANIMATION;
        } else if (!pagerAdapter.allImages.get(position).contains("mp3") || pagerAdapter.allImages.size() == 0) {
            return;
        } else {
            Intent viewIntent = new Intent();
            viewIntent.setAction("android.intent.action.VIEW");
            File file = new File(pagerAdapter.allImages.get(position));
            viewIntent.setDataAndType(FileProvider.getUriForFile(pagerAdapter.context, pagerAdapter.context.getPackageName() + ".provider", file), "audio/*");
            intent = viewIntent;
            // This lets the external player read the content URI.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
        }
        intent.addFlags(flags);
        pagerAdapter.context.startActivity(intent);
    }
}
