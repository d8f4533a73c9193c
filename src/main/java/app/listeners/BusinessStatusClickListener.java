/*
 * Loads statuses of the business variant of the messaging app into the main activity's home
 * fragment. A click resets the spinner and clears the fragment's list. It sets
 * Utils.whatsAppSource to 2, which OpenWhatsAppClickListener maps to the business package. It then
 * picks a status folder and hands its files to a StatusScanTask, or shows the help layout when the
 * folder is missing or unreadable. Last, it warns if the app is not installed, closes the drawer
 * and shows an interstitial ad if one is loaded.
 */
package app.listeners;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.dorraro.downloader.video.image.saver.activity.MainActivity;
import com.dorraro.downloader.video.image.saver.utils.Utilities;
import com.dorraro.downloader.video.image.saver.utils.Utils;

import app.download.ui.StatusFragment;
import app.download.ui.StatusScanTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final  class BusinessStatusClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public BusinessStatusClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.spinner.setSelection(0);
        final StatusFragment homeFragment = activity.homeFragment;
        // Throws NullPointerException if the home fragment has not been created yet, before the
        // list and source are changed.
        Objects.requireNonNull(homeFragment);
        // Starts from a new empty list, so entries from the previous source are dropped before
        // this scan.
        homeFragment.statusList = new ArrayList<>();
        Utils.whatsAppSource = 2;
        String statusPath;
        // The first folder is used when it exists. Otherwise the path under Android/Media is
        // taken, and the exists check below decides whether that fallback can be read.
        if (new File("/storage/emulated/0/WhatsApp Business/Media/.Statuses/").exists()) {
            statusPath = Environment.getExternalStorageDirectory() + "/WhatsApp Business/Media/.Statuses/";
        } else {
            statusPath = "/storage/emulated/0/Android/Media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/";
        }
        File file = new File(statusPath);
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            // listFiles returns null when the path is not a readable folder, so that case falls
            // back to the help layout like a missing folder. An empty folder gives an empty array
            // and still goes to the task.
            if (listFiles != null) {
                new StatusScanTask(homeFragment,
                        listFiles,
                        new String[]{""}, statusPath).execute(new Void[0]);
            } else {
                try {
                    ViewGroup recyclerView = homeFragment.recyclerView;
                    // If the fragment's views are not built yet, nothing is hidden.
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.GONE);
                        homeFragment.helpLayout.setVisibility(View.VISIBLE);
                        MainActivity.selectall.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                ViewGroup recyclerView = homeFragment.recyclerView;
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.GONE);
                    homeFragment.helpLayout.setVisibility(View.VISIBLE);
                    MainActivity.selectall.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This runs after the scan has started, so a missing app only adds a short message; the
        // folder is still read.
        if (!homeFragment.isPackageInstalled("com.whatsapp.w4b") && homeFragment.getActivity() != null) {
            Snackbar.make(homeFragment.getActivity().findViewById(android.R.id.content), "Bussiness Whatsapp Not Installed", Snackbar.LENGTH_SHORT).show();
        }
        activity.drawer.closeDrawer(GravityCompat.START);


        try {
            // Reads the shared static ad from MainActivity; isAdShow is set only when show is
            // called.
            InterstitialAd mInterstitialAd = MainActivity.mInterstitialAd;
            if (mInterstitialAd != null) {
                mInterstitialAd.show(activity);
                Utilities.appOpenManager.isAdShow = true;

            }


        } catch (Exception e) {

            e.printStackTrace();

        }

    }
}
