/*
 * Launches the installed Instagram app from the owning activity, using the package manager's
 * launch intent for "com.instagram.android". Any failure prints the stack trace and shows an "App
 * not found" toast.
 */
package app.download.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorraro.downloader.video.image.saver.fragments.Instagram_Main_Activity;

public final class OpenInstagramClickListener implements View.OnClickListener {
    public final Instagram_Main_Activity owner;

    public OpenInstagramClickListener(Instagram_Main_Activity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        Instagram_Main_Activity activity = this.owner;
        try {
            final String instagramPackage = "com.instagram.android";
            // A package that is not installed has no launch intent; startActivity(null) then
            // throws and the toast appears.
            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(instagramPackage);
            activity.startActivity(launchIntent);
        } catch (Exception error) {
            error.printStackTrace();
            Toast.makeText(activity, "App not found", Toast.LENGTH_SHORT).show();
        }
    }
}
