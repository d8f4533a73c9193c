package app.listeners;

import android.view.View;

import com.karumi.dexter.Dexter;
import com.dorraro.downloader.video.image.saver.activity.Permission_Activity;

import java.util.Objects;

/**
 * Asks for storage read and write access on click.
 */
public final class PermissionRequestListener implements View.OnClickListener {
    public final Permission_Activity activity;

    public PermissionRequestListener(Permission_Activity permission_Activity) {
        this.activity = permission_Activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        // Grants and denials go to Permission_Activity.PermissionsListener and request errors go to
        // PermissionErrorListener. onSameThread delivers these callbacks on the calling thread.
        Dexter.withContext(activity).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new Permission_Activity.PermissionsListener(activity)).withErrorListener(new PermissionErrorListener(activity)).onSameThread().check();
    }
}
