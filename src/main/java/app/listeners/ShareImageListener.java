/*
 * Shares the image currently shown in Activity_View_Image through a system chooser. The image is
 * attached as a FileProvider content URI, together with promotional text built from the app's
 * package name.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.dorraro.downloader.video.image.saver.activity.Activity_View_Image;

import java.io.File;
import java.util.Objects;

public final class ShareImageListener implements View.OnClickListener {
    public final Activity_View_Image activity;

    public ShareImageListener(Activity_View_Image activity_View_Image) {
        this.activity = activity_View_Image;
    }

    @Override
    public final void onClick(View view) {
        Activity_View_Image activity_View_Image = this.activity;
        Objects.requireNonNull(activity_View_Image);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        // pos indexes stringArrayList, so it must lie within the list; the entry is used as a file
        // path.
        File file = new File(activity_View_Image.stringArrayList.get(activity_View_Image.pos));
        // getUriForFile throws if the file lies outside the paths the .provider authority exposes.
        Uri uri = FileProvider.getUriForFile(activity_View_Image, activity_View_Image.getPackageName() + ".provider", file);
        intent.putExtra("android.intent.extra.TEXT", "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + activity_View_Image.getPackageName());
        intent.putExtra("android.intent.extra.STREAM", uri);
        // createChooser shows the app picker each time instead of going to a default target.
        activity_View_Image.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
