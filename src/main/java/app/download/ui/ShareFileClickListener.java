/*
 * Shares the Facebook fragment's currentFilePath through the system chooser as an ACTION_SEND with
 * a FileProvider content URI. An empty path does nothing, and a path whose file is gone shows
 * "Data Deleted.".
 */
package app.download.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Objects;

public final class ShareFileClickListener implements View.OnClickListener {
    public final FacebookDownloadFragment owner;

    public ShareFileClickListener(FacebookDownloadFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        // This check sits outside the try, so a null owner throws here instead of being printed.
        Objects.requireNonNull(this.owner);
        try {
            if (!this.owner.currentFilePath.equals("")) {
                if (new File(this.owner.currentFilePath).exists()) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("*/*");
                    File attachment = new File(this.owner.currentFilePath);
                    // The authority must match a FileProvider declared in the manifest; otherwise
                    // getUriForFile throws, and the exception is caught and printed below.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this.owner.context, this.owner.context.getPackageName() + ".provider", attachment));
                    this.owner.startActivity(Intent.createChooser(shareIntent, "Share via"));
                } else {
                    Toast.makeText(this.owner.context, "Data Deleted.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
