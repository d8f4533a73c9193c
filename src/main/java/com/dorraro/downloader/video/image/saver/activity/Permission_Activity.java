/*
 * Drives a storage permission request: the button's listener starts it, and PermissionsListener
 * receives Dexter's report and calls back into the activity. If everything is granted, openHome
 * runs and also finishes this screen. A permanent denial runs openSettings, which leaves this
 * screen open underneath so the user comes back to it.
 */
package com.dorraro.downloader.video.image.saver.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.dorraro.downloader.video.image.saver.R;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.listeners.PermissionRequestListener;

import java.util.List;

/**
 * Asks for storage access. Once everything is granted it opens the home screen; a permanent
 * denial opens the app's system settings instead.
 */
public class Permission_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        findViewById(R.id.btn_permission).setOnClickListener(new PermissionRequestListener(this));
    }

    public void openHome() {
        startActivity(new Intent(this, Activity_StatusSaver.class));
        finish();
    }

    public void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with this app's package name opens the settings page on this app's
        // own details.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Receives the answer to the storage request.
     */
    public static class PermissionsListener implements MultiplePermissionsListener {
        /**
         * Screen whose openHome or openSettings is called, depending on the report's outcome.
         */
        public final Permission_Activity activity;

        public PermissionsListener(Permission_Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            // If some permission is denied but not permanently, nothing happens here, and the
            // button can be tapped again.
            if (report.areAllPermissionsGranted()) {
                activity.openHome();
            } else if (report.isAnyPermissionPermanentlyDenied()) {
                activity.openSettings();
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            // Goes straight on to the system prompt without showing any explanation first.
            token.continuePermissionRequest();
        }
    }
}
