/*
 * Has no layout of its own and only decides whether to start the floating bubble service now or
 * after a detour. onCreate either starts the service at once or opens the system overlay settings
 * for a result. onActivityResult then checks the permission again and either starts the service or
 * just finishes.
 */
package com.dorraro.downloader.video.image.saver.ad_text.floating.stylish;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.dorraro.downloader.video.image.saver.ad_text.floating.FloatingView;

/**
 * No screen of its own: starts the floating bubble with its panel open, first asking for the
 * draw-over-apps permission when it is not held, then finishes.
 */
public class Activity_FloatingStylishOpenShortCut extends AppCompatActivity {
    /**
     * Ties the settings screen's return back to this request; onActivityResult ignores any other
     * code.
     */
    private static final int REQUEST_OVERLAY = 1001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 23 the overlay permission is granted at install, so the check is skipped. The
        // short-circuit keeps canDrawOverlays, an API 23 call, from running there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())), REQUEST_OVERLAY);
        } else {
            startFloating();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen reports no result, so the permission is checked again.
        if (requestCode == REQUEST_OVERLAY) {
            // This point is reached only after the request in onCreate, which is sent only on API
            // 23 and up, so no version check is needed here.
            if (Settings.canDrawOverlays(this)) {
                startFloating();
            } else {
                finish();
            }
        }
    }

    private void startFloating() {
        startService(new Intent(this, FloatingView.class).setAction(FloatingView.ACTION_OPEN));
        // The activity finishes right after startService, so the shortcut leaves nothing on
        // screen.
        finish();
    }
}
