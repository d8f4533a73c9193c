/*
 * Click handler that returns the main screen to its first spinner entry, reloads statuses through
 * the home fragment and then closes the drawer on the start edge.
 */
package app.listeners;

import androidx.core.view.GravityCompat;

import com.dorraro.downloader.video.image.saver.activity.MainActivity;

public final class MainDrawerListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public MainDrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        activity.spinner.setSelection(0);
        activity.homeFragment.loadWhatsAppStatuses();
        activity.drawer.closeDrawer(GravityCompat.START);
    }
}
