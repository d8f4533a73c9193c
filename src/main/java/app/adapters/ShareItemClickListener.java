/*
 * Builds a content URI for the file at paths[position] through the app's FileProvider, whose
 * authority is the package name plus ".provider", and sends it in an ACTION_SEND intent with a
 * fixed text, shown through a chooser.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Share button of a downloaded item: offers the file to any app through a chooser, typed by its
 * extension.
 */
public final class ShareItemClickListener implements View.OnClickListener {
    public final InstaDownloadAdapter adapter;
    public final int position;

    public ShareItemClickListener(InstaDownloadAdapter instaDownloadAdapter, int i) {
        this.adapter = instaDownloadAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        InstaDownloadAdapter instaDownloadAdapter = this.adapter;
        int i = this.position;
        // Nothing happens when the adapter has no paths.
        if (instaDownloadAdapter.paths.size() == 0) {
            return;
        }
        // position is the one captured at construction and must still lie within paths, or get
        // throws.
        String path = instaDownloadAdapter.paths.get(i);
        String type;
        if (path.contains(".mp4")) {
            type = "video/*";
        } else if (path.contains(".mp3")) {
            type = "audio/*";
        } else {
            type = "image/*";
        }
        // The authority must match the provider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(instaDownloadAdapter.context, instaDownloadAdapter.context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_TEXT, "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + instaDownloadAdapter.context.getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this read grant the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        instaDownloadAdapter.context.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
