/*
 * Saves the activity's Intervalcount under the INTERVAL preference key, then leaves the screen the
 * same way the back key would.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.ContactUsActivity;

public final class ContactUsClickListener implements View.OnClickListener {
    public final ContactUsActivity activity;

    public ContactUsClickListener(ContactUsActivity contactUsActivity) {
        this.activity = contactUsActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.editor.putInt("INTERVAL", activity.Intervalcount);
        // apply writes in the background, so the back navigation is not held up by disk.
        activity.editor.apply();
        activity.onBackPressed();
    }
}
