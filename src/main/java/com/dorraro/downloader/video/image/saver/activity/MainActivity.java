/*
 * Runs the main screen: a two-page pager whose page 0 lists statuses found on the device and whose
 * page 1 lists items already saved to a local folder, with a spinner that filters both pages by
 * media type. onCreate calls LoadAds, init and click in that order, and click ends by calling
 * setupViewPager, so every view field and both fragments exist before listeners and pages use
 * them. Selection mode swaps the tab strip and ad for a toolbar and locks paging; save, delete,
 * share, select-all and cancel act on the current page's adapter and the static lists in
 * StatusPictureAdapter and DownloadsListAdapter. The class also loads an interstitial and a native
 * ad, and shows no-internet and rating dialogs.
 */
package com.dorraro.downloader.video.image.saver.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.model.ModelStatus;
import com.dorraro.downloader.video.image.saver.utils.Utilities;
import com.dorraro.downloader.video.image.saver.utils.Utils;
import com.dorraro.downloader.video.image.saver.views.NonSwipeableViewPager;

import app.listeners.NetworkDismissListener;
import app.listeners.DismissResetListener;
import app.listeners.BusinessStatusClickListener;
import app.listeners.RateDialogClickListener;
import app.listeners.OpenWhatsAppClickListener;
import app.listeners.DrawerOpenListener;
import app.listeners.MainHomeListener;
import app.listeners.MainRefreshListener;
import app.listeners.MainKeyListener;
import app.listeners.MainDrawerListener;
import app.adapters.FragmentListPagerAdapter;
import app.adapters.StatusPictureAdapter;
import app.adapters.DownloadsListAdapter;
import app.download.ui.StatusListFragment;
import app.download.ui.StatusFragment;
import app.callbacks.UpdateListener;
import app.callbacks.ItemSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * UpdateListener's update is a no-op here; the two onItemSelected overloads serve the spinner and
 * the adapters' selection-count callback.
 */
public class MainActivity extends AppCompatActivity implements UpdateListener, AdapterView.OnItemSelectedListener, ItemSelectedListener {
    private FragmentListPagerAdapter adapter;
    public Spinner spinner;
    public DrawerLayout drawer;
    /**
     * Static, so it can be reached without an instance; its visibility follows whether the current
     * page's folder has any files.
     */
    public static ImageView selectall;
    public int height;
    /**
     * Null until a load succeeds, and set back to null once the ad is shown or dismissed.
     */
    public static InterstitialAd mInterstitialAd;
    /**
     * Set in onCreate to the most recently created instance.
     */
    public static MainActivity mainActivity;
    /**
     * True after onPause or onStop, false again after onCreate, onResume or onDestroy.
     */
    public boolean isActivityLeft;
    public TextView download_txt;
    public TextView status_txt;
    public ImageView btn_wp;
    public LinearLayout rr_tab, ll_download;
    public LinearLayout llselect;
    public SharedPreferences sharedPreferences;
    public SharedPreferences sharedPreferences_new, sharedPreferences_rate;
    public SharedPreferences.Editor editor;
    public SharedPreferences.Editor editor_rate;
    public SharedPreferences.Editor editor_new;
    private NonSwipeableViewPager viewPager;
    public static Context context;
    public TextView download_images, delete_images;
    /**
     * Drives the two-press select-all cycle: true means the next press applies the allSelected
     * toggle, false means the next press clears the selection. Every exit from selection mode sets
     * it back to true.
     */
    public boolean check = true;
    /**
     * The order matters: onItemSelected maps spinner position 0, 1 and 2 to "all", ".jpg" and
     * ".mp4".
     */
    public String[] category = {"All Media", "Images", "Videos"};
    public NativeAd nativeAd;
    public RelativeLayout rrad;
    public CardView card_viewsticker;
    public StatusFragment homeFragment;
    public TextView txtnew;
    public StatusListFragment downloadsFragment;

    /**
     * Adds the fragments in the order that fixes the page indices used everywhere else: 0 for
     * homeFragment and 1 for downloadsFragment. It needs init to have created both fragments and
     * the adapter.
     */
    private void setupViewPager() {
        adapter.fragments.add(homeFragment);
        adapter.fragments.add(downloadsFragment);
        viewPager.setAdapter(adapter);
        // Overrides only getView, so the closed spinner shows black text while dropdown rows keep
        // the default style.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, category) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(android.R.id.text1);
                textView.setTextColor(Color.BLACK);
                return view;
            }
        };
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        // A limit of 2 is enough to keep both pages alive, so each fragment's adapter survives
        // page switches.
        viewPager.setOffscreenPageLimit(2);
        if (viewPager.getCurrentItem() == 0) {
            String Path;
            // The older status location is used when it exists; otherwise the path under
            // Android/Media is chosen.
            if (new File("/storage/emulated/0/WhatsApp/Media/.Statuses/").exists()) {
                Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
            } else {
                Path = "/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/.Statuses/";
            }
            File file_wp = new File(Path);
            // If the chosen folder does not exist, the button keeps the visibility set in the
            // layout. onPageSelected hides it in that case instead.
            if (file_wp.exists()) {
                File[] files = file_wp.listFiles();
                if (files == null || !file_wp.exists()) {
                    selectall.setVisibility(View.GONE);
                } else {
                    // The button is shown only when the folder holds at least one entry. listFiles
                    // returns null when the path is not a readable directory.
                    if (files.length != 0) {
                        selectall.setVisibility(View.VISIBLE);
                    } else {
                        selectall.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Only onPageSelected does work: it recolors the two tab labels, keeps the spinner visible
        // and sets the select-all button from the page's folder contents.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                if (position == 0) {
                    download_txt.setTextColor(getResources().getColor(R.color.grey_2));
                    status_txt.setTextColor(getResources().getColor(R.color.black));
                    spinner.setVisibility(View.VISIBLE);
                    String Path;
                    if (new File("/storage/emulated/0/WhatsApp/Media/.Statuses/").exists()) {
                        Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
                    } else {
                        Path = "/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/.Statuses/";
                    }
                    File fl = new File(Path);
                    if (fl.exists()) {
                        File[] files = fl.listFiles();
                        if (files != null) {
                            if (files.length != 0) {
                                selectall.setVisibility(View.VISIBLE);
                            } else {
                                selectall.setVisibility(View.GONE);
                            }
                        } else {
                            selectall.setVisibility(View.GONE);
                        }
                    } else {
                        selectall.setVisibility(View.GONE);
                    }
                } else if (position == 1) {
                    download_txt.setTextColor(getResources().getColor(R.color.black));
                    status_txt.setTextColor(getResources().getColor(R.color.grey_2));
                    spinner.setVisibility(View.VISIBLE);
                    File fl = new File("/storage/emulated/0/WhatsAppInstaStatuses/WhatsApp/");
                    if (fl.exists()) {
                        File[] files = fl.listFiles();
                        if (files == null) {
                            selectall.setVisibility(View.GONE);
                        } else if (files.length != 0) {
                            selectall.setVisibility(View.VISIBLE);
                        } else {
                            selectall.setVisibility(View.GONE);
                        }
                    } else {
                        selectall.setVisibility(View.GONE);
                    }
                } else {
                    spinner.setVisibility(View.VISIBLE);
                    selectall.setVisibility(View.VISIBLE);
                }
            }

        });


    }

    /**
     * Enters selection mode for the current page, but only if that page's adapter exists. Page 0
     * gets a download button and page 1 a delete button. Utils.swipe and the swipe lock keep the
     * selection from moving between pages. Positions other than 0 and 1 return silently.
     */
    public void startSelectionMode(View view) {
        if (viewPager.getCurrentItem() == 0) {
            if (homeFragment.adapter != null) {
                ll_download.setVisibility(View.VISIBLE);
                rrad.setVisibility(View.GONE);
                llselect.setVisibility(View.VISIBLE);
                btn_wp.setVisibility(View.GONE);
                delete_images.setVisibility(View.GONE);
                download_images.setVisibility(View.VISIBLE);
                rr_tab.setVisibility(View.GONE);
                Utils.swipe = true;
                homeFragment.adapter.selectionMode = true;
                homeFragment.adapter.notifyDataSetChanged();
                viewPager.setSwipeable(false);
                return;
            }
        } else if (viewPager.getCurrentItem() == 1) {
            if (downloadsFragment.statusAdapter != null) {
                ll_download.setVisibility(View.VISIBLE);
                rrad.setVisibility(View.GONE);
                delete_images.setVisibility(View.VISIBLE);
                download_images.setVisibility(View.GONE);
                llselect.setVisibility(View.VISIBLE);
                btn_wp.setVisibility(View.GONE);
                rr_tab.setVisibility(View.GONE);
                downloadsFragment.statusAdapter.selectionMode = true;
                downloadsFragment.statusAdapter.notifyDataSetChanged();
                Utils.swipe = true;
                viewPager.setSwipeable(false);
                return;
            }
        } else {
            return;
        }
        // Reached only when the current page is 0 or 1 and its adapter is null.
        Toast.makeText(this, "No Data Found...", Toast.LENGTH_SHORT).show();
    }

    /**
     * Walks the static downloads list from the end, so remove(i) never shifts an entry that is
     * still to be visited. For example, with three entries where 0 and 2 are checked: i=2 is
     * removed, i=1 is skipped and i=0 is removed, leaving the former entry 1 alone.
     */
    public void deleteSelectedImages(View v) {
        if (downloadsFragment.statusAdapter != null) {
            int i = DownloadsListAdapter.statuses.size();
            boolean failed = false;
            while (true) {
                i--;
                if (i < 0) {
                    break;
                }
                if (DownloadsListAdapter.statuses.get(i).isChecked()) {
                    String selectedImage = DownloadsListAdapter.statuses.get(i).getFull_path();
                    File imageFile = new File(selectedImage);
                    // A checked entry whose file is already missing counts as success and is still
                    // removed from the list.
                    if (imageFile.exists()) {
                        if (imageFile.delete()) {
                            downloadsFragment.statusAdapter.notifyDataSetChanged();
                            System.out.println("file Deleted :" + selectedImage);
                        } else {
                            Toast.makeText(downloadsFragment.statusAdapter.context, "Delete Failed", Toast.LENGTH_SHORT).show();
                            System.out.println("file not Deleted :" + selectedImage);
                            failed = true;
                            // Skipping the removal keeps the failed entry visible. The failed flag
                            // then suppresses the success toast.
                            continue;
                        }
                    }
                    // The entry is dropped from the list when its file is deleted or was already
                    // gone; one that failed to delete stays.
                    DownloadsListAdapter.statuses.remove(i);
                    downloadsFragment.statusAdapter.notifyDataSetChanged();
                }
            }
            // The success toast also appears when nothing was checked, because failed stays false.
            if (!failed) {
                Toast.makeText(downloadsFragment.statusAdapter.context, "Delete Success", Toast.LENGTH_SHORT).show();
            }
            // Selection mode ends here whatever the per-file outcomes were: the toolbar, ad, tabs
            // and swiping are restored and check is reset.
            llselect.setVisibility(View.GONE);
            btn_wp.setVisibility(View.VISIBLE);
            ll_download.setVisibility(View.GONE);
            rrad.setVisibility(View.VISIBLE);
            rr_tab.setVisibility(View.VISIBLE);
            downloadsFragment.statusAdapter.selectionMode = false;
            downloadsFragment.statusAdapter.notifyDataSetChanged();
            downloadsFragment.statusAdapter.clearSelection();
            check = true;
            Utils.swipe = false;
            viewPager.setSwipeable(true);
        } else {
            Toast.makeText(this, "Something went wrong...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Acts only on page 0; on any other page the call does nothing. It rebuilds savedPaths from
     * the checked entries of StatusPictureAdapter.statusList, copies each one into the save folder
     * and then leaves selection mode.
     */
    public void saveSelectedStatuses(View view) {
        if (viewPager.getCurrentItem() == 0) {


            if (homeFragment.adapter == null) {
                Toast.makeText(this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                return;
            }
            // Clearing first keeps paths from an earlier save from being copied again.
            if (homeFragment.adapter.savedPaths.size() != 0) {
                homeFragment.adapter.savedPaths.clear();
            }
            for (int i = 0; i < StatusPictureAdapter.statusList.size(); i++) {
                if (StatusPictureAdapter.statusList.get(i).isChecked()) {
                    homeFragment.adapter.savedPaths.add(StatusPictureAdapter.statusList.get(i).getFull_path());
                }
            }
            if (homeFragment.adapter.savedPaths.size() != 0) {

                for (int i = 0; i < homeFragment.adapter.savedPaths.size(); i++) {
                    //current image path
                    File fl = new File(homeFragment.adapter.savedPaths.get(i));
                    //copying image to this directory
                    File finalFile = new File("/storage/emulated/0/WhatsAppInstaStatuses/WhatsApp/", fl.getName());
                    // Duplicates are detected by file name only. A destination file with the same
                    // name blocks the copy, and incrementCounter runs only for files actually
                    // copied.
                    if (!finalFile.exists()) {
                        homeFragment.adapter.copyDirectory(homeFragment.adapter.savedPaths.get(i), "/storage/emulated/0/WhatsAppInstaStatuses/WhatsApp/", homeFragment.adapter.currentHolder);
                        homeFragment.adapter.incrementCounter();
                    }

                }
                // "Status Saved" is shown even when every selected file was skipped as already
                // present.
                Toast.makeText(homeFragment.adapter.context, "Status Saved", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(homeFragment.adapter.context, "Please Select Images or videos", Toast.LENGTH_SHORT).show();
            }
            // Selection mode ends whether or not anything was selected or copied.
            llselect.setVisibility(View.GONE);
            btn_wp.setVisibility(View.VISIBLE);
            ll_download.setVisibility(View.GONE);
            rrad.setVisibility(View.VISIBLE);
            rr_tab.setVisibility(View.VISIBLE);
            homeFragment.adapter.selectionMode = false;
            homeFragment.adapter.notifyDataSetChanged();
            homeFragment.adapter.clearSelection();
            check = true;
            Utils.swipe = false;
            viewPager.setSwipeable(true);


        }
    }

    /**
     * Builds the list of checked full paths for the current page and hands it to share. Page 0
     * fills copiedPaths, and every other page fills the downloads adapter's selectedPaths.
     * Selection mode stays on afterwards.
     */
    public void shareSelectedItems(View v) {
        ArrayList<String> selectedImages;
        if (viewPager.getCurrentItem() == 0) {
            if (homeFragment.adapter == null) {
                return;
            }
            // Cleared before filling, so only the current checks are shared.
            if (homeFragment.adapter.copiedPaths.size() != 0) {
                homeFragment.adapter.copiedPaths.clear();
            }
            for (int i = 0; i < StatusPictureAdapter.statusList.size(); i++) {
                if (StatusPictureAdapter.statusList.get(i).isChecked()) {
                    homeFragment.adapter.copiedPaths.add(StatusPictureAdapter.statusList.get(i).getFull_path());
                }
            }

            selectedImages = homeFragment.adapter.copiedPaths;
        } else {
            // Any page other than 0 lands here, not just page 1.
            if (downloadsFragment.statusAdapter == null) {
                return;
            }
            if (downloadsFragment.statusAdapter.selectedPaths.size() != 0) {
                downloadsFragment.statusAdapter.selectedPaths.clear();
            }
            for (int i = 0; i < DownloadsListAdapter.statuses.size(); i++) {
                if (DownloadsListAdapter.statuses.get(i).isChecked()) {
                    downloadsFragment.statusAdapter.selectedPaths.add(DownloadsListAdapter.statuses.get(i).getFull_path());
                }
            }
            selectedImages = downloadsFragment.statusAdapter.selectedPaths;
        }
        //start images sharing from now on...
        share(MainActivity.this, selectedImages);
    }

    /**
     * Leaves selection mode on the current page. When the page is 0 with a null adapter, or any
     * other page that is not 1 with a live adapter, it returns before resetting check, Utils.swipe
     * and swiping.
     */
    public void cancelSelectionMode(View v) {
        if (viewPager.getCurrentItem() == 0) {
            if (homeFragment.adapter == null) {

                return;
            }
            llselect.setVisibility(View.GONE);
            btn_wp.setVisibility(View.VISIBLE);
            ll_download.setVisibility(View.GONE);
            rrad.setVisibility(View.VISIBLE);
            rr_tab.setVisibility(View.VISIBLE);
            homeFragment.adapter.selectionMode = false;
            homeFragment.adapter.notifyDataSetChanged();
            homeFragment.adapter.clearSelection();
        } else {
            if (viewPager.getCurrentItem() != 1 || downloadsFragment.statusAdapter == null) {
                return;
            }
            llselect.setVisibility(View.GONE);
            btn_wp.setVisibility(View.VISIBLE);
            ll_download.setVisibility(View.GONE);
            rrad.setVisibility(View.VISIBLE);
            rr_tab.setVisibility(View.VISIBLE);
            downloadsFragment.statusAdapter.selectionMode = false;
            downloadsFragment.statusAdapter.notifyDataSetChanged();
            downloadsFragment.statusAdapter.clearSelection();
        }
        check = true;
        Utils.swipe = false;
        viewPager.setSwipeable(true);
    }

    /**
     * Selects or clears every item on the current page, alternating on each press through check.
     * If allSelected was already true, the first press unchecks everything and reports 0.
     */
    public void toggleSelectAll(View v) {
        if (viewPager.getCurrentItem() == 0) {
            if (homeFragment.adapter == null) {
                return;
            }
            if (check) {
                // allSelected gets its own negation. For example, if it was false, it becomes true,
                // every item is checked, and selectedCount becomes itemCount.
                homeFragment.adapter.allSelected = !homeFragment.adapter.allSelected;

                for (ModelStatus status : StatusPictureAdapter.statusList) {
                    status.isChecked = homeFragment.adapter.allSelected;
                }
                // The count reported on page 0 comes from the adapter's itemCount, not from the
                // size of statusList.
                int selectedCount = homeFragment.adapter.allSelected ? homeFragment.adapter.itemCount : 0;
                homeFragment.adapter.selectedCount = selectedCount;
                // The callback updates the "items selected" label through onItemSelected(int).
                homeFragment.adapter.selectionCallback.onItemSelected(selectedCount);
                homeFragment.adapter.notifyDataSetChanged();
                check = false;
            } else {
                homeFragment.adapter.clearSelection();
                check = true;
            }

        } else if (viewPager.getCurrentItem() == 1) {
            if (downloadsFragment.statusAdapter == null) {
                return;
            }
            if (check) {
                downloadsFragment.statusAdapter.allSelected = !downloadsFragment.statusAdapter.allSelected;
                for (ModelStatus modelStatus : DownloadsListAdapter.statuses) {
                    modelStatus.isChecked = downloadsFragment.statusAdapter.allSelected;
                }

                // Page 1 takes its full count from the adapter's totalCount.
                int selectedCount = downloadsFragment.statusAdapter.allSelected ? downloadsFragment.statusAdapter.totalCount : 0;
                downloadsFragment.statusAdapter.selectedCount = selectedCount;
                downloadsFragment.statusAdapter.selectionListener.onItemSelected(selectedCount);
                downloadsFragment.statusAdapter.notifyDataSetChanged();
                check = false;
            } else {
                downloadsFragment.statusAdapter.clearSelection();
                check = true;
            }

        }
    }

    /**
     * Back goes through these steps in order: close the drawer if it is open; otherwise leave
     * selection mode if its toolbar is visible; otherwise finish the activity. Each press handles
     * only one of these.
     */
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        } else if (llselect.getVisibility() == View.VISIBLE) {
            if (viewPager.getCurrentItem() == 0) {
                if (homeFragment.adapter == null) {
                    return;
                }
                llselect.setVisibility(View.GONE);
                btn_wp.setVisibility(View.VISIBLE);
                ll_download.setVisibility(View.GONE);
                rrad.setVisibility(View.VISIBLE);
                // In this branch swiping is restored directly, while check and Utils.swipe are
                // reset after the branch.
                viewPager.setSwipeable(true);
                rr_tab.setVisibility(View.VISIBLE);
                homeFragment.adapter.selectionMode = false;
                homeFragment.adapter.notifyDataSetChanged();
                homeFragment.adapter.clearSelection();


            } else {
                if (viewPager.getCurrentItem() != 1 || downloadsFragment.statusAdapter == null) {
                    return;
                }
                llselect.setVisibility(View.GONE);
                btn_wp.setVisibility(View.VISIBLE);
                ll_download.setVisibility(View.GONE);
                rrad.setVisibility(View.VISIBLE);
                rr_tab.setVisibility(View.VISIBLE);
                viewPager.setSwipeable(true);

                downloadsFragment.statusAdapter.selectionMode = false;
                downloadsFragment.statusAdapter.notifyDataSetChanged();
                downloadsFragment.statusAdapter.clearSelection();
            }
            // Reached only after one of the two page branches has reset its adapter. The early
            // returns skip it.
            check = true;
            Utils.swipe = false;

        } else {
            MainActivity.this.finish();
            return;
        }
    }

    /**
     * Shows the no-internet dialog when offline and hides the "new" badge once its flag is set.
     * The rating dialog needs Utils.checkcount above 2 and neither "rates" nor "check" stored; the
     * counter is reset to 0 only when the dialog is shown. Every resume then forces the current
     * page out of selection mode.
     */
    public void onResume() {
        super.onResume();
        if (!isNetworkAvailable()) {
            showNoInternetDialog();
        }
        isActivityLeft = false;
        if (sharedPreferences_new.getBoolean("check_new", false)) {
            txtnew.setVisibility(View.GONE);
        }
        if (Utils.checkcount > 2) {

            if (!this.sharedPreferences_rate.getBoolean("rates", false)) {
                if (!sharedPreferences.getBoolean("check", false)) {
                    showRatingDialog();
                    Utils.checkcount = 0;
                }
            }

        }
        // Any exception thrown while resetting the selection is printed and swallowed, so resuming
        // continues.
        try {
            if (this.viewPager.getCurrentItem() != 0) {
                if ((this.viewPager.getCurrentItem() != 1) || (this.downloadsFragment.statusAdapter == null)) {
                    return;
                }
                this.llselect.setVisibility(View.GONE);
                this.btn_wp.setVisibility(View.VISIBLE);
                this.ll_download.setVisibility(View.GONE);
                this.rrad.setVisibility(View.VISIBLE);
                this.rr_tab.setVisibility(View.VISIBLE);
                this.downloadsFragment.statusAdapter.selectionMode = false;
                this.downloadsFragment.statusAdapter.notifyDataSetChanged();
                this.downloadsFragment.statusAdapter.clearSelection();
                this.check = true;
                Utils.swipe = false;
                this.viewPager.setSwipeable(true);
            } else {
                if (this.homeFragment.adapter == null) {
                    return;
                }
                this.llselect.setVisibility(View.GONE);
                this.btn_wp.setVisibility(View.VISIBLE);
                this.ll_download.setVisibility(View.GONE);
                this.rrad.setVisibility(View.VISIBLE);
                this.rr_tab.setVisibility(View.VISIBLE);
                this.homeFragment.adapter.selectionMode = false;
                this.homeFragment.adapter.notifyDataSetChanged();
                this.homeFragment.adapter.clearSelection();
                this.check = true;
                Utils.swipe = false;
                this.viewPager.setSwipeable(true);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static so any Context can call it. appName is a package name, and appNameError only feeds
     * the toast text.
     */
    public static void OpenApp(Context context, String appName, String appNameError) {
        try {
            // A package that is not installed has no launch intent, and startActivity(null) throws.
            // The catch turns that into a "not found" toast.
            Intent i = context.getPackageManager().getLaunchIntentForPackage(appName);
            context.startActivity(i);
            return;
        } catch (Exception E) {
            E.printStackTrace();
            Toast.makeText(context, appNameError + " not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each asset view must be registered before it is read back through the getters below. A
     * missing call to action becomes INVISIBLE, keeping its space, while a missing icon becomes
     * GONE. setNativeAd comes last, after every asset is filled.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Loads one interstitial into the static field using the unit ID from resources. Dismissing a
     * shown ad clears the field and starts the next load, so at most one ad is kept ready.
     * Utilities.appOpenManager.isAdShow is true only while an interstitial is on screen.
     */
    public void LoadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(MainActivity.this, getResources().getString(R.string.interads), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
                Utilities.appOpenManager.isAdShow = Boolean.FALSE;
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Utilities.appOpenManager.isAdShow = Boolean.FALSE;
                        mInterstitialAd = null;
                        LoadAds();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // A failed show leaves mInterstitialAd set, so the same ad can be tried
                        // again.
                        Utilities.appOpenManager.isAdShow = Boolean.FALSE;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing on show keeps the same ad from being shown twice.
                        mInterstitialAd = null;
                        Utilities.appOpenManager.isAdShow = Boolean.TRUE;
                    }
                });
            }
        });
    }

    /**
     * Wires every click handler and then builds the pager. It relies on init having assigned the
     * view fields and fragments.
     */
    public void click() {
        findViewById(R.id.add_text).setOnClickListener(new MainHomeListener(this));
        download_txt.setOnClickListener(v -> {
            viewPager.setCurrentItem(1);
            download_txt.setTextColor(getResources().getColor(R.color.black));
            status_txt.setTextColor(getResources().getColor(R.color.grey_2));
        });
        status_txt.setOnClickListener(v -> {
            viewPager.setCurrentItem(0);
            download_txt.setTextColor(getResources().getColor(R.color.grey_2));
            status_txt.setTextColor(getResources().getColor(R.color.black));
        });
        findViewById(R.id.close).setOnClickListener(view -> cancelSelectionMode(view));
        findViewById(R.id.status).setOnClickListener(new MainDrawerListener(this));

        findViewById(R.id.gbwp).setOnClickListener(new MainRefreshListener(this));
        findViewById(R.id.bussinesswp).setOnClickListener(new BusinessStatusClickListener(this));
        findViewById(R.id.all_select).setOnClickListener(v -> toggleSelectAll(v));
        findViewById(R.id.drawerimg).setOnClickListener(new DrawerOpenListener(this));


        btn_wp.setOnClickListener(new OpenWhatsAppClickListener(this));
        // Tapping the select-all icon enters selection mode; the all_select control inside the
        // toolbar then toggles the checks.
        selectall.setOnClickListener(view -> startSelectionMode(view));


        delete_images.setOnClickListener(v -> deleteSelectedImages(v));
        download_images.setOnClickListener(v -> saveSelectedStatuses(v));
        findViewById(R.id.share_images).setOnClickListener(v -> shareSelectedItems(v));

        setupViewPager();
    }

    /**
     * Creates both fragments and the pager adapter that setupViewPager fills, opens three
     * preference files and their editors, looks up the views and records the display height in
     * pixels.
     */
    public void init() {
        homeFragment = new StatusFragment();
        downloadsFragment = new StatusListFragment();
        adapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        // Note the file names: sharedPreferences is "rate" while
        // sharedPreferences_rate is "rateing".
        sharedPreferences = getSharedPreferences("rate", MODE_PRIVATE);
        sharedPreferences_new = getSharedPreferences("new", MODE_PRIVATE);
        sharedPreferences_rate = getSharedPreferences("rateing", MODE_PRIVATE);
        editor_rate = sharedPreferences_rate.edit();
        editor = sharedPreferences.edit();
        editor_new = sharedPreferences_new.edit();
        viewPager = findViewById(R.id.vp);
        spinner = findViewById(R.id.spinner);
        drawer = findViewById(R.id.drawer);
        btn_wp = findViewById(R.id.btn_wp);
        rr_tab = findViewById(R.id.rr_tab);
        selectall = findViewById(R.id.selectall);
        llselect = findViewById(R.id.llselect);
        download_images = findViewById(R.id.download_images);
        ll_download = findViewById(R.id.ll_download);
        delete_images = findViewById(R.id.delete_images);
        rrad = findViewById(R.id.rrad);
        download_txt = findViewById(R.id.download_txt);
        status_txt = findViewById(R.id.status_txt);

        card_viewsticker = findViewById(R.id.card_viewsticker);
        txtnew = findViewById(R.id.txtnew);

        spinner.setOnItemSelectedListener(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        // The same check in onResume hides the badge after the flag is set while the activity was
        // paused.
        if (sharedPreferences_new.getBoolean("check_new", false)) {
            txtnew.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh borderless dialog on each call and shows it only while the activity is not
     * finishing; showing it resets check to true. The key listener is attached after show. Any
     * exception during setup or show is printed and swallowed.
     */
    public void showNoInternetDialog() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_nointernet);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.findViewById(R.id.tryagain).setOnClickListener(new NetworkDismissListener(this, dialog));
            dialog.setOnDismissListener(new DismissResetListener(this));

            try {
                if (!isFinishing() && !dialog.isShowing()) {
                    dialog.show();
                    this.check = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            dialog.setOnKeyListener(new MainKeyListener(this, dialog));
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }

    /**
     * Uses the static context set in onCreate, not this.
     */
    public boolean isNetworkAvailable() {
        // A null active network counts as offline.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The order matters: the static references come first, then the ad load, then init, then
     * click, and the native ad last because it needs the adcontainer view.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.drawer_layout);
        isActivityLeft = false;
        mainActivity = this;
        context = this;
        // Starts the filter at "all", matching spinner position 0.
        Utils.type = "all";
        LoadAds();
        init();
        click();
        loadSmallNativeAd(findViewById(R.id.adcontainer));
    }

    public void onDestroy() {
        isActivityLeft = false;
        // Destroying the native ad held from loadSmallNativeAd releases it with the activity.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Called by the adapters' selection callbacks with the number of checked items.
     */
    @Override
    public void onItemSelected(int count) {
        TextView textView = findViewById(R.id.selected);
        textView.setText(String.valueOf(count) + " items selected");
    }

    /**
     * Maps the spinner position to Utils.type and reloads both pages with that filter. If either
     * fragment is null, both are replaced with new instances before loading.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (homeFragment == null || downloadsFragment == null) {
            homeFragment = new StatusFragment();
            downloadsFragment = new StatusListFragment();
        }
        // Position 0 calls the unfiltered loaders instead of passing "all" as a type.
        if (pos == 0) {
            Utils.type = "all";
            if (homeFragment != null) {
                homeFragment.loadStatusesForCount();
            }
            if (downloadsFragment != null) {
                downloadsFragment.loadStatuses();
            }
        } else if (pos == 1) {
            Utils.type = ".jpg";
            if (homeFragment != null) {
                homeFragment.loadStatusesOfType(".jpg");
            }
            if (downloadsFragment != null) {
                downloadsFragment.loadStatusesByType(".jpg");
            }
        } else if (pos == 2) {
            Utils.type = ".mp4";
            if (homeFragment != null) {
                homeFragment.loadStatusesOfType(".mp4");
            }
            if (downloadsFragment != null) {
                downloadsFragment.loadStatusesByType(".mp4");
            }
        }
    }

    /**
     * No-op implementation of UpdateListener.
     */
    @Override
    public void update(String text, Context context) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Marks the activity as left, as onStop does too.
     */
    public void onPause() {
        super.onPause();
        isActivityLeft = true;
    }

    public void onStop() {
        super.onStop();
        isActivityLeft = true;
    }

    /**
     * The dialog cannot be cancelled, so only its not-now and submit buttons close it. Submission
     * handling, including the rating value, belongs to RateDialogClickListener.
     */
    public void showRatingDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rating_dailog);
        dialog.setCancelable(false);
        RatingBar ratingBar = dialog.findViewById(R.id.ratingbar);
        LottieAnimationView lottieAnimationView = dialog.findViewById(R.id.animationView);
        // Plays the star.json Lottie animation from the app's assets.
        lottieAnimationView.setAnimation("star.json");
        lottieAnimationView.playAnimation();


        // Not-now only dismisses the dialog and stores nothing, so the dialog can return on a
        // later resume.
        dialog.findViewById(R.id.txt_notnow).setOnClickListener(view -> {
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        dialog.findViewById(R.id.txt_submit).setOnClickListener(new RateDialogClickListener(this, dialog, ratingBar));
        dialog.show();
    }

    public void share(AppCompatActivity act, @Nullable List<String> imagePaths) {
        if (imagePaths == null || imagePaths.size() == 0) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        for (String file : imagePaths) {
            File fileIn = new File(file);
            Uri u = FileProvider.getUriForFile(this,
                    getPackageName() + ".provider", fileIn);
            uris.add(u);
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        act.startActivity(intent);
    }

    /**
     * Requests one native ad with the unit ID from resources. On load it keeps the ad for
     * onDestroy, fills the small_native layout and replaces whatever the frame held. The card is
     * hidden on failure and shown on success. Exceptions while building the request are printed
     * and swallowed.
     */
    public void loadSmallNativeAd(final FrameLayout frameLayout) {

        try {
            AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.nativeads));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    MainActivity.this.nativeAd = nativeAd;
                    NativeAdView adView = (NativeAdView) MainActivity.this.getLayoutInflater().inflate(R.layout.small_native, null);
                    MainActivity.this.populateUnifiedNativeAdView(nativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            });
            builder.withAdListener(new AdListener() {
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    MainActivity.this.card_viewsticker.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    MainActivity.this.card_viewsticker.setVisibility(View.VISIBLE);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
