/*
 * On click, asks MainActivity.OpenApp to open the app with the package name and label given in the
 * call, from the status saver screen.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.Activity_StatusSaver;
import com.dorraro.downloader.video.image.saver.activity.MainActivity;

import java.util.Objects;

public final class WhatsAppClickListener implements View.OnClickListener {

    public final Activity_StatusSaver activity;

    public WhatsAppClickListener(Activity_StatusSaver activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Throws NullPointerException right away if the listener was built with a null activity.
        Objects.requireNonNull(activity);
        MainActivity.OpenApp(activity, "com.whatsapp", "Whatsapp");
    }

}
