/*
 * Loads the full reel feed of a tapped story-tray user. It looks up the TrayModel at the captured
 * position and reaches the InstagramDownloadFragment through the adapter's listener chain. When
 * the network is available and the fragment's API client exists, it shows the loading bar and
 * requests the feed for the user's pk. The request carries a cookie built from the stored user id
 * and session id, and results go to the fragment's reelObserver.
 */
package app.adapters;

import android.view.View;

import com.dorraro.downloader.video.image.saver.model.TrayModel;
import com.dorraro.downloader.video.image.saver.utils.SharePrefs;
import com.dorraro.downloader.video.image.saver.utils.Utils;

import app.download.ui.InstagramDownloadFragment;
import app.download.ui.ResultHolder;

public final class TrayClickListener implements View.OnClickListener {
    public final StoryTrayAdapter trayAdapter;
    public final int position;

    public TrayClickListener(StoryTrayAdapter trayAdapter, int position) {
        this.trayAdapter = trayAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        StoryTrayAdapter adapter = trayAdapter;

        final int pos = position;
        ResultHolder listener = adapter.listener;
        final TrayModel trayModel = adapter.trayModels.get(pos);
        InstagramDownloadFragment fragment = listener.listener.fragment;
        String id = String.valueOf(trayModel.getUser().getPk());
        try {
            // With no network it shows the no-internet dialog; any exception is printed and
            // ignored.
            if (new Utils(fragment.context).isNetworkAvailable()) {
                if (fragment.apiClient != null) {
                    fragment.loadingBar.setVisibility(View.VISIBLE);
                    fragment.apiClient.getFullDetailFeed(fragment.reelObserver, id, "ds_user_id=" + SharePrefs.getInstance(fragment.context).getString(SharePrefs.USERID) + "; sessionid=" + SharePrefs.getInstance(fragment.context).getString(SharePrefs.SESSIONID));
                    return;
                }
                return;
            }
            fragment.showNoInternetDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
