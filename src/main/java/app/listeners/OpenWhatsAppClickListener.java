/*
 * Maps the shared Utils.whatsAppSource value to a package name and a label, hands both to
 * MainActivity.OpenApp, and then closes the main activity's drawer.
 */
package app.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.dorraro.downloader.video.image.saver.activity.MainActivity;
import com.dorraro.downloader.video.image.saver.utils.Utils;

import java.util.Objects;

/**
 * Opens the messaging app chosen by Utils.whatsAppSource, passing a display name along with the
 * package.
 */
public final  class OpenWhatsAppClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenWhatsAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);

        int count = Utils.whatsAppSource;
        String packageName;
        String whatsApp;
        // Only 0 and 1 get their own packages. Every other value, including the 2 set by
        // BusinessStatusClickListener, opens "com.whatsapp.w4b"; a value of 5, for example, does
        // too.
        if (count == 0) {
            packageName = "com.whatsapp";
            whatsApp = "Whatsapp";
        } else if (count == 1) {
            packageName = "com.gbwhatsapp";
            whatsApp = "GBWhatsapp";
        } else {
            packageName = "com.whatsapp.w4b";
            whatsApp = "Business Whatsapp";
        }
        MainActivity.OpenApp(activity, packageName, whatsApp);
        activity.drawer.closeDrawer(GravityCompat.START);

    }
}
