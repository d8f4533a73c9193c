/*
 * Makes a click in the web screen act like the system Back key by calling the activity's
 * onBackPressed.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.WhatsAppWeb;

public final  class WebBackClickListener implements View.OnClickListener {
    public final WhatsAppWeb activity;

    public WebBackClickListener(WhatsAppWeb activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
