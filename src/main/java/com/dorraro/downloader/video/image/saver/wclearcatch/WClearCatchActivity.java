/*
 * Shows the subfolders of a messaging app's media directory in a grid with their on-disk sizes,
 * each with a delete control. onCreate binds the views, shows a progress dialog and posts ScanTask
 * to run 10 ms later. ScanTask's doInBackground walks the folder and fills albums, imagePaths and
 * totalCacheSize; onPostExecute then shows the total, toggles the empty view, installs
 * AlbumAdapter over albums and dismisses the dialog. folderSize and formatSize supply the
 * per-folder size strings. albums is shared by the activity, the task and the adapter, so it is
 * complete before the adapter is built.
 */
package com.dorraro.downloader.video.image.saver.wclearcatch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorraro.downloader.video.image.saver.R;

import app.cache.album.ClearCatchBackClickListener;
import app.cache.album.DeleteAlbumPromptListener;
import app.cache.album.ItemClickListener;
import app.cache.album.PhotoItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class WClearCatchActivity extends Activity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Holds one absolute path per entry in the media folder, in listFiles order, including entries
     * left out of albums.
     */
    public String[] imagePaths;
    public TextView emptyView;
    public ProgressDialog progressDialog;
    /**
     * Filled by ScanTask with the size of every entry in the media folder, including entries the
     * grid filter skips. It is not the sum of the listed items.
     */
    public long totalCacheSize = 0;
    public GridView gridView;
    public ImageView backgallery;
    public AlbumAdapter adapter;
    /**
     * These are the rows shown in the grid; the same list object is handed to AlbumAdapter, so
     * adapter positions index straight into it.
     */
    public ArrayList<PhotoItem> albums;
    public TextView totalsize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w_clearcatch);
        this.albums = new ArrayList<>();
        this.gridView = findViewById(R.id.gridviewDatas);
        this.emptyView = findViewById(R.id.no_data);
        this.backgallery = findViewById(R.id.galeryback);
        this.totalsize =  findViewById(R.id.totalsize);
        findViewById(R.id.progressbar).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.toptv)).setText("Clear Cache");
        this.backgallery.setVisibility(View.VISIBLE);
        findViewById(R.id.sizell).setVisibility(View.VISIBLE);
        // ProgressDialog.show already displays the dialog; the check below re-shows it only if it
        // is somehow not showing.
        this.progressDialog = ProgressDialog.show(this, "", "Please wait...", true);
        if (this.progressDialog != null) {
            try {
                if (!this.progressDialog.isShowing()) {
                    this.progressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The scan is posted instead of started directly, so it begins only after onCreate has
        // returned.
        new Handler().postDelayed(() -> new ScanTask(WClearCatchActivity.this).execute(new Void[0]), 10);
        this.backgallery.setOnClickListener(new ClearCatchBackClickListener(this));
        this.gridView.setOnItemClickListener(new ItemClickListener(this));
    }

    public class ScanTask extends AsyncTask<Void, Void, String> {

        public ScanTask(WClearCatchActivity owner) {
            new WeakReference<>(owner);
        }

        @Override
        public String doInBackground(Void... params) {
            // Looks up the package first; if getPackageInfo throws NameNotFoundException, no
            // folder is scanned, albums stays empty and the empty view is shown.
            PackageManager packageManager = WClearCatchActivity.this.getPackageManager();
            boolean installed = true;
            try {
                packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            if (installed) {
                // The path under the external storage root is tried first, and the fallback only
                // when it does not exist; if neither exists nothing is added.
                File mediaDir = new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/");
                if (!mediaDir.exists()) {
                    mediaDir = new File("/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/");
                }
                if (mediaDir.exists()) {
                    // listFiles returns null when the path is not a readable directory, hence the
                    // null check below.
                    File[] file_list = mediaDir.listFiles();
                    long size=0;

                    if (file_list != null) {
                        for (File parent:file_list){
                            // FileUtils.sizeOf counts directories recursively and plain files by
                            // length.
                            size+=FileUtils.sizeOf(parent);
                        }
                        totalCacheSize=size;
                        imagePaths = new String[file_list.length];
                        for (int i = 0; i < file_list.length; i++) {
                            imagePaths[i] = file_list[i].getAbsolutePath();

                            // An entry is listed only when its recursive size formats to something
                            // other than "0" and its name has no dot. folderSize returns 0 for a
                            // plain file, so plain files never pass. Example: a folder "Images"
                            // holding 2048 bytes is listed, while an empty folder or a name like
                            // ".hidden" is skipped.
                            if (file_list[i].getAbsolutePath().length() != 0 && !WClearCatchActivity.this.formatSize(WClearCatchActivity.this.folderSize(new File(imagePaths[i]))).equals("0"))
                                if (!file_list[i].getName().contains("."))
                            {

                                PhotoItem item = new PhotoItem();
                                item.path = file_list[i].getAbsolutePath();
                                item.name = file_list[i].getName();
                                // date holds the formatted size string, not a date; it comes from
                                // a second recursive walk of the same folder.
                                item.date = WClearCatchActivity.this.formatSize(WClearCatchActivity.this.folderSize(new File(imagePaths[i])));
                                WClearCatchActivity.this.albums.add(item);
                            }
                        }
                    }
                }
            } else {
                try {
                    if (WClearCatchActivity.this.progressDialog != null && WClearCatchActivity.this.progressDialog.isShowing()) {
                        WClearCatchActivity.this.progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String returnRes) {
            // Runs on the main thread after doInBackground returns, so the views can be updated
            // here.
            WClearCatchActivity.this.totalsize.setText(WClearCatchActivity.this.formatSize(WClearCatchActivity.this.totalCacheSize));

            if (WClearCatchActivity.this.albums.size() == 0) {
                WClearCatchActivity.this.emptyView.setVisibility(View.VISIBLE);
            } else {
                WClearCatchActivity.this.emptyView.setVisibility(View.GONE);
            }

            WClearCatchActivity.this.adapter = new AlbumAdapter(WClearCatchActivity.this, WClearCatchActivity.this.albums);
            WClearCatchActivity.this.gridView.setAdapter(WClearCatchActivity.this.adapter);

            try {
                if (WClearCatchActivity.this.progressDialog != null && WClearCatchActivity.this.progressDialog.isShowing()) {
                    WClearCatchActivity.this.progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Sums file lengths recursively through subfolders. It returns 0 for a plain file and for an
     * empty or unreadable directory. Example: a folder with a 100-byte file and a subfolder
     * holding 50 bytes gives 150.
     */
    public final long folderSize(File directory) {
        long length = 0;
        File[] files = directory.listFiles();
        // not a directory or not readable
        if (files == null) {
            return length;
        }
        for (File file : files) {
            if (file.isFile())
                length += file.length();
            else
                length += folderSize(file);
        }
        return length;
    }

    public String formatSize(long size) {
        // Zero and negative sizes map to "0", the string the scan filter compares against; this
        // also keeps log10 from receiving 0.
        if (size <= 0) return "0";
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB", "PB", "EB"};
        // digitGroups is the power of 1024 just below size. For 1536, log10(1536)/log10(1024) ≈
        // 1.058 truncates to 1, so 1536/1024 = 1.5 formats as "1.5 KB". For 1023 it is 0, giving
        // "1,023 B". Long.MAX_VALUE lands at index 6, "EB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Grid adapter over the albums list; getItem returns the position as an Integer rather than
     * the PhotoItem.
     */
    public class AlbumAdapter extends BaseAdapter {
        public static final int DEFAULT_POSITION = 0;
        public ArrayList<PhotoItem> albums;
        public Activity context;
        public LayoutInflater inflater;

        public AlbumAdapter(Activity context, ArrayList<PhotoItem> albums) {
            this.context = context;
            this.albums = albums;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return this.albums.size();
        }

        @Override
        public Object getItem(int position) {
            return Integer.valueOf(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressLint({"ViewHolder", "InflateParams", "SetTextI18n", "ResourceType"})
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a new cell and does not use the view argument passed in.
            View inflate = this.inflater.inflate(R.layout.item_c_mainlist, null, false);
            ImageView imgalbum =  inflate.findViewById(R.id.imageView);
            ImageView ic_delete =  inflate.findViewById(R.id.imgDelete);
            TextView albumname =  inflate.findViewById(R.id.albumTitle);
            TextView datasize =  inflate.findViewById(R.id.datasize);
            TextView totalImage =  inflate.findViewById(R.id.totalImage);
            totalImage.setVisibility(View.GONE);
            String name = this.albums.get(i).name;

            // The icon is chosen by exact folder name. Any name not matched falls back to
            // img_image, the same drawable used for the images and profile-photos folders.
            if (name.equals("WhatsApp Audio")) {
                Glide.with(this.context).load(R.drawable.img_audio).into(imgalbum);
            }
            else if (name.equals("WhatsApp Voice Notes")) {
                Glide.with(this.context).load(R.drawable.img_voicenote).into(imgalbum);
            }
            else if (name.equals("WhatsApp Documents")) {
                Glide.with(this.context).load(R.drawable.img_documents).into(imgalbum);
            }
            else if (name.equals("WhatsApp Animated Gifs")) {
                Glide.with(this.context).load(R.drawable.img_gif).into(imgalbum);
            }
            else if (name.equals("WhatsApp Images")) {
                Glide.with(this.context).load(R.drawable.img_image).into(imgalbum);
            }
            else if (name.equals("WhatsApp Profile Photos")) {
                Glide.with(this.context).load(R.drawable.img_image).into(imgalbum);
            }
            else if (name.equals("WhatsApp Stickers")) {
                Glide.with(this.context).load(R.drawable.img_stickers).into(imgalbum);
            }
            else if (name.equals("WhatsApp Video")) {
                Glide.with(this.context).load(R.drawable.img_videos).into(imgalbum);
            }
            else {
                Glide.with(this.context).load(R.drawable.img_image).into(imgalbum);
            }

            albumname.setText(this.albums.get(i).name);
            datasize.setText(this.albums.get(i).date);

            // The listener receives the adapter and the row position, so it depends on i still
            // matching the order of albums.
            ic_delete.setOnClickListener(new DeleteAlbumPromptListener(this,i));

            return inflate;
        }

    }
}
