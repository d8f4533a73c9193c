/*
 * Click handler that runs two checks before sending anything: WhatsApp must be installed, and the
 * file the viewer currently shows must still exist. Only then is the file sent to WhatsApp as a
 * content URI from the app's FileProvider. Each failed check shows a toast and stops.
 */
package com.dorraro.downloader.video.image.saver.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dorraro.downloader.video.image.saver.activity.View_Image_Activity;

import java.io.File;

/**
 * Repost button of the image viewer: sends the shown image straight to WhatsApp.
 */
public final class RepostListener implements View.OnClickListener {
    public final View_Image_Activity activity;

    public RepostListener(View_Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // getPackageInfo throws NameNotFoundException when the package is absent, and only that
        // throw matters here.
        try {
            activity.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(activity, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
            return;
        }
        // imagePath is read at click time, so the listener follows whichever image the activity
        // shows at that moment.
        File file = new File(activity.imagePath);
        if (!file.exists()) {
            Toast.makeText(activity, "Something went wrong...", Toast.LENGTH_SHORT).show();
            return;
        }
        // The authority is the package name plus ".provider". It must match the provider declared
        // for the app, or getUriForFile fails.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Grants the receiving app read access to this one URI, which it could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Setting the package skips any chooser and targets WhatsApp directly.
        intent.setPackage("com.whatsapp");
        activity.startActivity(intent);
    }
}
