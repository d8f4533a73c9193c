/*
 * Lists the files of one media folder in a GridView and lets the user re-sort them. The "Name"
 * extra is the folder name and the "Strpath" extra is the source type. "Status" hides the sort bar
 * and reads a statuses folder; any other value reads the matching folder under Media. The scan
 * runs on the main thread through a short Handler delay, after the modal progress dialog is shown.
 * It fills the static items list with one CacheItem per file. Then it picks an adapter, a column
 * count and a comparator by folder, sorts, and notifies the adapter. The name, date and size
 * buttons get sort listeners that hold this activity.
 */
package com.dorraro.downloader.video.image.saver.wclearcatch;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorraro.downloader.video.image.saver.R;

import app.adapters.MediaGridAdapter;
import app.cache.album.CacheItem;
import app.cache.album.DateDescComparator;
import app.cache.album.DateSortClickListener;
import app.cache.album.SizeTextDescComparator;
import app.cache.album.VoiceNoteSizeTextDescComparator;
import app.cache.album.PhotoSizeTextDescComparator;
import app.cache.album.ResortClickListener;
import app.cache.album.SortClickListener;
import app.cache.album.DocumentSizeTextDescComparator;
import app.cache.album.WcBackClickListener;
import app.cache.album.action.DocumentAdapter;
import app.cache.album.action.PhotoAdapter;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public class WC_ItemsViewActivity extends AppCompatActivity {

    /**
     * Static and shared: it is cleared at the start of each scan, so a list left by an earlier
     * screen is emptied before refilling, and any class holding this reference sees the new
     * contents.
     */
    public static ArrayList<CacheItem> items = new ArrayList<>();
    public DocumentAdapter audioAdapter;
    public TextView dateButtonView;
    public File folder;
    public String folderName;
    public GridView gridView;

    public PhotoAdapter mediaAdapter;
    public TextView nameButtonView;
    public TextView noDataView;
    public ProgressDialog progressDialog;
    public TextView sizeButtonView;
    public String sourceType;

    public LinearLayout sortByLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.final_drfactivity_my_photo);
        getSupportActionBar().hide();
        gridView = findViewById(R.id.gridView);
        noDataView = findViewById(R.id.no_data);
        nameButtonView = findViewById(R.id.btn_name);
        sizeButtonView = findViewById(R.id.btn_size);
        dateButtonView = findViewById(R.id.btn_date);

        sortByLayout = findViewById(R.id.llmodi);
        gridView.setEmptyView(noDataView);
        folderName = getIntent().getStringExtra("Name");
        sourceType = getIntent().getExtras().getString("Strpath");

        // Exact match only: any other value, including a different case, shows the sort bar. A
        // missing extra makes equals throw here.
        if (sourceType.equals("Status")) {
            sortByLayout.setVisibility(View.GONE);
        } else {
            sortByLayout.setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(R.id.txtname)).setText(folderName);
        findViewById(R.id.back).setOnClickListener(new WcBackClickListener(this));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        // The dialog is not cancelable, so the user cannot dismiss it; only the scan's own dismiss
        // calls below close it.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The 10 ms delay lets onCreate return first, so the dialog can be drawn before the scan
        // blocks the main thread. The Handler is created here and belongs to that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                WC_ItemsViewActivity itemsViewActivity = WC_ItemsViewActivity.this;
                try {
                    if (items != null) {
                        items.clear();
                    }
                    if (itemsViewActivity.sourceType.equals("Status")) {
                        itemsViewActivity.folder = new File(Environment.getExternalStorageDirectory() + "/WhatsAppInstaStatuses/" + itemsViewActivity.folderName + "/");
                    } else {
                        // If the Media folder exists directly under external storage it is used;
                        // otherwise the fixed path under Android/Media is tried. Only the Media
                        // folder is checked, not the named subfolder.
                        if (new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/").exists()) {
                            itemsViewActivity.folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "WhatsApp/Media/" + itemsViewActivity.folderName + "/");
                        } else {
                            itemsViewActivity.folder = new File("/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/" + itemsViewActivity.folderName + "/");
                        }
                    }
                    // This branch is tested first, so this folder name always takes it. Each
                    // non-hidden subfolder's files are added one level deep; the files themselves
                    // are not filtered for a leading dot.
                    if (itemsViewActivity.folder.getName().equals("WhatsApp Voice Notes")) {
                        for (File file : itemsViewActivity.folder.listFiles()) {
                            if (file.getAbsolutePath().length() != 0 && !file.getName().startsWith(".")) {
                                for (File child : file.listFiles()) {
                                    CacheItem item = new CacheItem();
                                    item.name = child.getAbsolutePath();
                                    item.label = child.getName();
                                    item.date = child.lastModified();
                                    // The path field receives the human-readable size text, not a
                                    // path; fileSize gives 0 for anything that is not a regular
                                    // file.
                                    item.path = Formatter.formatShortFileSize(itemsViewActivity, fileSize(child.getAbsoluteFile()));
                                    items.add(item);
                                }
                            }
                        }
                        // The adapter is attached before the sort, and notifyDataSetChanged after
                        // it makes the grid redraw in the sorted order. One column is used for
                        // this list layout.
                        itemsViewActivity.audioAdapter = new DocumentAdapter(itemsViewActivity, items, itemsViewActivity.folderName, itemsViewActivity.noDataView);
                        itemsViewActivity.gridView.setAdapter(itemsViewActivity.audioAdapter);
                        itemsViewActivity.gridView.setNumColumns(1);
                        Collections.sort(items, VoiceNoteSizeTextDescComparator.instance);
                        itemsViewActivity.audioAdapter.notifyDataSetChanged();
                    } else if (itemsViewActivity.sourceType.equals("Status")) {
                        for (File file : itemsViewActivity.folder.listFiles()) {
                            if (file.getAbsolutePath().length() != 0 && !file.getName().startsWith(".")) {
                                CacheItem item = new CacheItem();
                                item.name = file.getAbsolutePath();
                                item.label = file.getName();
                                item.date = file.lastModified();
                                item.path = Formatter.formatShortFileSize(itemsViewActivity, fileSize(file.getAbsoluteFile()));
                                items.add(item);
                            }
                        }
                        MediaGridAdapter mediaGridAdapter = new MediaGridAdapter(itemsViewActivity, items, itemsViewActivity.folderName, itemsViewActivity.noDataView);
                        itemsViewActivity.gridView.setNumColumns(2);
                        itemsViewActivity.gridView.setAdapter(mediaGridAdapter);
                        Collections.sort(items, DateDescComparator.instance);
                        mediaGridAdapter.notifyDataSetChanged();
                    } else if (itemsViewActivity.folder.isDirectory()) {
                        for (File file : itemsViewActivity.folder.listFiles()) {
                            // This takes the text after the last "/", which for an absolute path
                            // is the same as file.getName().
                            String fileName = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1);
                            if (fileName.equals("Sent") || fileName.equals("Private")) {
                                // formatSize returns "0" only when folderSize is 0 or less, so a
                                // Sent or Private folder is expanded only if it holds at least one
                                // byte. Its non-hidden files are added in place of the folder
                                // itself.
                                if (!itemsViewActivity.formatSize(itemsViewActivity.folderSize(file)).trim().equals("0")) {
                                    for (File child : file.listFiles()) {
                                        if (child.getAbsolutePath().length() != 0 && !child.getName().startsWith(".")) {
                                            CacheItem item = new CacheItem();
                                            item.name = child.getAbsolutePath();
                                            item.label = child.getName();
                                            item.date = child.lastModified();
                                            item.path = Formatter.formatShortFileSize(itemsViewActivity, fileSize(child.getAbsoluteFile()));
                                            items.add(item);
                                        }
                                    }
                                }
                            } else if (file.getAbsolutePath().length() != 0 && !file.getName().startsWith(".")) {
                                CacheItem item = new CacheItem();
                                item.name = file.getAbsolutePath();
                                item.label = file.getName();
                                item.date = file.lastModified();
                                item.path = Formatter.formatShortFileSize(itemsViewActivity, fileSize(file.getAbsoluteFile()));
                                items.add(item);
                            }
                        }
                        // These names get a two-column PhotoAdapter sorted with
                        // PhotoSizeTextDescComparator. Names that match no list fall to the last
                        // branch, which differs only in using SizeTextDescComparator.
                        if (itemsViewActivity.folderName.equals("WhatsApp Video") || itemsViewActivity.folderName.equals("WhatsApp Images") || itemsViewActivity.folderName.equals("WhatsApp Stickers") || itemsViewActivity.folderName.equals("WallPaper") || itemsViewActivity.folderName.equals("WhatsApp Profile Photos") || itemsViewActivity.folderName.equals("WhatsApp Animated Gifs")) {
                            itemsViewActivity.mediaAdapter = new PhotoAdapter(itemsViewActivity, items, itemsViewActivity.folderName, itemsViewActivity.noDataView);
                            itemsViewActivity.gridView.setNumColumns(2);
                            itemsViewActivity.gridView.setAdapter(itemsViewActivity.mediaAdapter);
                            Collections.sort(items, PhotoSizeTextDescComparator.instance);
                            itemsViewActivity.mediaAdapter.notifyDataSetChanged();
                        } else if (itemsViewActivity.folderName.equals("WhatsApp Audio") || itemsViewActivity.folderName.equals("WhatsApp Documents") || itemsViewActivity.folderName.equals("WhatsApp Voice Notes")) {
                            itemsViewActivity.audioAdapter = new DocumentAdapter(itemsViewActivity, items, itemsViewActivity.folderName, itemsViewActivity.noDataView);
                            itemsViewActivity.gridView.setAdapter(itemsViewActivity.audioAdapter);
                            itemsViewActivity.gridView.setNumColumns(1);
                            Collections.sort(items, DocumentSizeTextDescComparator.instance);
                            itemsViewActivity.audioAdapter.notifyDataSetChanged();
                        } else {
                            itemsViewActivity.mediaAdapter = new PhotoAdapter(itemsViewActivity, items, itemsViewActivity.folderName, itemsViewActivity.noDataView);
                            itemsViewActivity.gridView.setNumColumns(2);
                            itemsViewActivity.gridView.setAdapter(itemsViewActivity.mediaAdapter);
                            Collections.sort(items, SizeTextDescComparator.instance);
                            itemsViewActivity.mediaAdapter.notifyDataSetChanged();
                        }
                    }
                    // The dialog is dismissed in its own try, so an error while dismissing cannot
                    // reach the outer catch.
                    try {
                        if (itemsViewActivity.progressDialog != null && itemsViewActivity.progressDialog.isShowing()) {
                            itemsViewActivity.progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    try {
                        if (itemsViewActivity.progressDialog != null && itemsViewActivity.progressDialog.isShowing()) {
                            itemsViewActivity.progressDialog.dismiss();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }, 10);

        // The listeners are set right away, before the delayed scan; what they sort is whatever
        // the static items list holds when they run.
        nameButtonView.setOnClickListener(new ResortClickListener(this));
        dateButtonView.setOnClickListener(new DateSortClickListener(this));
        sizeButtonView.setOnClickListener(new SortClickListener(this));
    }

    /**
     * Returns 0 for null and for anything that is not a regular file, such as a directory, so
     * callers always get a valid length.
     */
    public static long fileSize(File file) {
        return (file == null || !file.isFile()) ? 0 : file.length();
    }

    /**
     * Recurses depth-first: files add their length, and subdirectories add their own folderSize. A
     * directory tree holding a 100-byte and a 50-byte file, one of them nested, totals 150.
     */
    public final long folderSize(File file) {
        long total = 0;
        for (File child : file.listFiles()) {
            total += child.isFile() ? child.length() : folderSize(child);
        }
        return total;
    }

    /**
     * The unit index is the whole part of log base 1024. For 1536 bytes, log10(1536)/log10(1024) ≈
     * 1.06, giving index 1, and 1536/1024 = 1.5 formats as "1.5 KB". For 500 bytes the index is 0,
     * giving "500 B". Zero or negative input returns a bare "0", which onCreate tests for.
     */
    public String formatSize(long bytes) {
        if (bytes <= 0) {
            return "0";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB", "PB", "EB"};
        int unitIndex = (int) (Math.log10(bytes) / Math.log10(1024.0d));
        return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024.0d, unitIndex)) + " " + units[unitIndex];
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        this.finish();


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home or up button is handled; it goes through onBackPressed, which finishes the
        // activity. Other items return false, so the system can handle them.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onStop() {
        // The keep-screen-on flag is cleared whenever the activity leaves the screen. This class
        // does not set that flag itself.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();

    }


}
