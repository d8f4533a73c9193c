/*
 * Checks where a launcher start ends up depending on storage permission, and what the permission
 * screen does with each answer. Every test goes through AppStart, so the splash and its timed
 * hand-off run before any assertion.
 */
package com.dorraro.downloader.video.image.saver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.dorraro.downloader.video.image.saver.activity.Activity_StatusSaver;
import com.dorraro.downloader.video.image.saver.activity.Permission_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeWhenStorageIsGranted() {
        AppStart.grantStorage();
        assertEquals(Activity_StatusSaver.class, AppStart.start().getClass());
    }

    @Test
    public void launcherOpensPermissionScreenWithoutStorage() {
        // Robolectric starts with no runtime permissions granted, so nothing needs revoking for
        // this case.
        assertEquals(Permission_Activity.class, AppStart.start().getClass());
    }

    /** The permission screen's button asks through Dexter; answers the system's request as the user would. */
    private Activity answerStorageRequest(int answer) {
        Activity screen = AppStart.start();
        screen.findViewById(R.id.btn_permission).performClick();
        // The click only records a start request; follow builds the activity that Dexter opened in
        // order to ask the system.
        Activity dexter = AppStart.follow(screen);
        // Robolectric shows no system dialog, so the request is read back from the shadow and
        // answered by hand below.
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // Granting before the callback matters, because code that rechecks the permission after
        // the result must see the same answer.
        if (answer == PackageManager.PERMISSION_GRANTED) {
            AppStart.grantStorage();
        }
        // Gives one identical answer per requested permission, as when the user answers a single
        // combined dialog.
        int[] answers = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(answers, answer);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
        return dexter;
    }

    @Test
    public void permissionScreenOpensHomeOnceStorageIsGranted() {
        Activity dexter = answerStorageRequest(PackageManager.PERMISSION_GRANTED);
        assertEquals(Activity_StatusSaver.class, AppStart.follow(dexter).getClass());
    }

    @Test
    public void permanentlyDeniedStorageOpensTheAppSettings() {
        answerStorageRequest(PackageManager.PERMISSION_DENIED);
        // The settings intent is implicit and stays queued for this read. The follow inside
        // answerStorageRequest ran before the answer was given, so it never saw this intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The data must be "package:" followed by this app's own name, so the settings screen
        // opens on this app.
        assertEquals("package:" + RuntimeEnvironment.getApplication().getPackageName(), next.getDataString());
    }
}
