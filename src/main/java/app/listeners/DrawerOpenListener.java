package app.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dorraro.downloader.video.image.saver.activity.MainActivity;

/**
 * Menu button that acts on the main drawer.
 */
public final class DrawerOpenListener implements View.OnClickListener {
    public final MainActivity activity;

    public DrawerOpenListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        DrawerLayout drawerLayout = this.activity.drawer;
        // This targets the start-edge drawer. With no drawer at that gravity, the click throws
        // instead of silently doing nothing.
        drawerLayout.openDrawer(GravityCompat.START);
    }
}
