/*
 * Click handler that reloads statuses from a fixed status folder into the home fragment. It resets
 * the spinner and the status list, picks a status directory and hands its files to a
 * StatusLoadTask, or shows the help layout when nothing can be loaded. It then warns by snackbar
 * if the checked package is not installed, closes the drawer and shows the shared interstitial ad
 * when one exists.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.dorraro.downloader.video.image.saver.activity.MainActivity;
import com.dorraro.downloader.video.image.saver.utils.Utilities;
import com.dorraro.downloader.video.image.saver.utils.Utils;

import app.download.ui.StatusFragment;
import app.download.ui.StatusLoadTask;
import app.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class MainRefreshListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public MainRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        activity.spinner.setSelection(0);
        StatusFragment fragment = activity.homeFragment;
        Objects.requireNonNull(fragment);
        // A fresh list drops entries from the previous load before the task refills it.
        fragment.statusList = new ArrayList();
        Utils.whatsAppSource = 1;
        // Uses the first path when that folder exists and otherwise falls back to the fixed path
        // under Android/Media, which the next check may also find missing.
        String statusPath = new File("/storage/emulated/0/GBWhatsApp/Media/.Statuses/").exists() ?
                StringUtil.buildPath(new StringBuilder(), "/GBWhatsApp/Media/.Statuses/") :
                "/storage/emulated/0/Android/Media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses/";
        File statusDir = new File(statusPath);
        boolean loading = false;
        if (statusDir.exists()) {
            File[] listFiles = statusDir.listFiles();
            String[] result = {""};
            // listFiles returns null when the path is not a readable directory, so that case falls
            // through to the help view just like a missing folder.
            if (listFiles != null) {
                new StatusLoadTask(fragment, listFiles, result, statusPath).execute(new Void[0]);
                loading = true;
            }
        }
        // Nothing to load: hide the list and show the help view
        if (!loading) {
            try {
                ViewGroup recyclerView = fragment.recyclerView;
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.GONE);
                    fragment.helpLayout.setVisibility(View.VISIBLE);
                    MainActivity.selectall.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not loading started; the snackbar is skipped when the fragment is
        // detached and getActivity returns null.
        if (!fragment.isPackageInstalled("com.gbwhatsapp") && fragment.getActivity() != null) {
            Snackbar.make(fragment.getActivity().findViewById(android.R.id.content), "GBWhatsapp not installed", Snackbar.LENGTH_SHORT).show();
        }
        activity.drawer.closeDrawer(GravityCompat.START);
        try {
            InterstitialAd interstitialAd = MainActivity.mInterstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show(activity);
                // Set only after show returns without throwing; any failure is logged, and the
                // drawer is already closed by then.
                Utilities.appOpenManager.isAdShow = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
