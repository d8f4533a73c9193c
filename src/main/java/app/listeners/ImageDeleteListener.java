/*
 * Click handler that asks for confirmation before deleting the viewed file. Only the positive
 * button reaches the activity's deleteStatus, which receives the dialog and the button index. The
 * negative button reuses the shared DismissDialogListener instance.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.activity.ViewImageActivity;

import java.util.Objects;

public final class ImageDeleteListener implements android.view.View.OnClickListener {
    public final ViewImageActivity activity;

    public ImageDeleteListener(ViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        Objects.requireNonNull(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Do you want to delete this file?");
        builder.setPositiveButton(R.string.yes, (dialog, which) -> activity.deleteStatus(dialog, which));
        builder.setNegativeButton("No", DismissDialogListener.instance);
        // Non-cancelable, so back or a tap outside cannot close it and the user must pick Yes or
        // No.
        builder.setCancelable(false);
        builder.show();
    }
}
