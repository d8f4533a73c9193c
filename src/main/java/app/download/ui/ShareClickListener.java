/*
 * Shares the Instagram fragment's lastDownloadedPath through the system chooser as an ACTION_SEND
 * with a FileProvider content URI. An empty path does nothing, and a path whose file is gone shows
 * "Data Deleted.".
 */
package app.download.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ShareClickListener implements View.OnClickListener {
    public final InstagramDownloadFragment owner;

    public ShareClickListener(InstagramDownloadFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        InstagramDownloadFragment fragment = this.owner;
        try {
            if (!fragment.lastDownloadedPath.equals("")) {
                if (new File(fragment.lastDownloadedPath).exists()) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("*/*");
                    File attachment = new File(fragment.lastDownloadedPath);
                    // The authority must match a FileProvider declared in the manifest; otherwise
                    // getUriForFile throws, and the exception is caught and printed below.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(fragment.context, fragment.context.getPackageName() + ".provider", attachment));
                    fragment.startActivity(Intent.createChooser(shareIntent, "Share via"));
                } else {
                    Toast.makeText(fragment.context, "Data Deleted.", Toast.LENGTH_SHORT).show();
                }
            }
        }
        catch (Exception error) {
            error.printStackTrace();
        }
    }
}
