/*
 * Receives errors from the Dexter permission request started on Permission_Activity and reports
 * them with a short toast; the DexterError details are not shown.
 */
package app.listeners;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.dorraro.downloader.video.image.saver.activity.Permission_Activity;

import java.util.Objects;

public final class PermissionErrorListener implements PermissionRequestErrorListener {
    public final Permission_Activity activity;

    public PermissionErrorListener(Permission_Activity permission_Activity) {
        this.activity = permission_Activity;
    }

    @Override
    public final void onError(DexterError dexterError) {
        // The activity is the toast's context, so a null activity fails here with
        // NullPointerException.
        Objects.requireNonNull(activity);
        Toast.makeText(activity, "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
