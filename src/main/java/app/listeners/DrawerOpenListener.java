package app.listeners;

import android.view.View;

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
        // 8388611 is Gravity.START, so this targets the start-edge drawer.
        View drawerView = drawerLayout.e(8388611);
        if (drawerView != null) {
            drawerLayout.p(drawerView, true);
            return;
        }
        // With no drawer at that gravity, the click throws instead of silently doing nothing.
        StringBuilder message = new StringBuilder("No drawer view found with gravity ");
        message.append(DrawerLayout.j(8388611));
        throw new IllegalArgumentException(message.toString());
    }
}
