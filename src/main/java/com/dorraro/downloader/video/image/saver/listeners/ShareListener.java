/*
 * Click handler that shares the viewer's current image file with any app the user picks. It adds a
 * line of text with a store link built from the app's package name. A missing file gives a toast
 * instead.
 */
package com.dorraro.downloader.video.image.saver.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dorraro.downloader.video.image.saver.activity.View_Image_Activity;

import java.io.File;

/**
 * Share button of the image viewer: offers the shown image to any app through a chooser.
 */
public final class ShareListener implements View.OnClickListener {
    public final View_Image_Activity activity;

    public ShareListener(View_Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        File file = new File(activity.imagePath);
        if (!file.exists()) {
            Toast.makeText(activity, "Something went wrong...", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The link ends with getPackageName(), so it always names the running app's own listing.
        intent.putExtra(Intent.EXTRA_TEXT, "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser asks every time instead of reusing a default app, and unlike RepostListener
        // no package is set.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
