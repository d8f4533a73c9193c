/*
 * Connects the SwipeRefreshLayout pull gesture to LoginActivity.reloadPage. The listener holds no
 * state beyond the activity reference.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorraro.downloader.video.image.saver.activity.LoginActivity;

/**
 * Reloads the login page on the pull-to-refresh gesture.
 */
public final class LoginRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LoginActivity activity;

    public LoginRefreshListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onRefresh() {
        // Nothing here stops the refresh spinner; that is left to reloadPage.
        this.activity.reloadPage();
    }
}
