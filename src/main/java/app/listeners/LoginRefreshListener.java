package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorraro.downloader.video.image.saver.activity.LoginActivity;

/**
 * Holds the login activity it was created for.
 */
public final class LoginRefreshListener implements SwipeRefreshLayout.h_2 {
    public final LoginActivity activity;

    public LoginRefreshListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}
