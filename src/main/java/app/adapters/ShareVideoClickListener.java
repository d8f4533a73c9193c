/*
 * Shares the grid item at the stored position through a chooser, exposing its path as a
 * FileProvider content Uri.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ShareVideoClickListener implements View.OnClickListener {
    public final MediaGridAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View v) {

            Intent intent = new Intent(Intent.ACTION_SEND);
            // The MIME type is always video/mp4, whatever the file actually holds.
            intent.setType("video/mp4");

            // Uses the same package-name-plus-".provider" authority as the status share.
            Uri fileUri = FileProvider.getUriForFile(adapter.activity, adapter.activity.getPackageName()+".provider", new File(MediaGridAdapter.mediaItems.get(position).name));

            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            adapter.activity.startActivity(Intent.createChooser(intent, "Share Video!"));

    }

    public ShareVideoClickListener(MediaGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
