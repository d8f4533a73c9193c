/*
 * Lists the subfolders of a fixed folder on external storage as grid rows, each with an icon
 * chosen by folder name, its item count and its formatted size, plus a total for the whole folder.
 * onCreateView binds the views through findids and attaches the row-click listener. Each onResume
 * then starts a FetchFiles task. Its background step measures and filters the entries into the
 * task's own list and total. Its main-thread step publishes them into folder_items and sum and
 * installs a fresh MyAlbumAdapter. readableFileSize formats both the row sizes and the total.
 */
package com.dorraro.downloader.video.image.saver.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dorraro.downloader.video.image.saver.R;
import app.cache.album.PhotoItem;
import app.listeners.AlbumDeleteConfirmListener;
import app.listeners.CreationItemClickListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * A Fragment that lists the subfolders of the downloads directory, each with its size and item
 * count.
 */
public class CreationFragment extends Fragment {

    /**
     * After every scan the grid gets a new adapter; the old one is not updated.
     */
    public GridView rv;
    /**
     * Each finished scan replaces this list and never mutates it. The adapter installed in the
     * same step holds this very list.
     */
    public ArrayList<PhotoItem> folder_items;

    public MyAlbumAdapter folder_adapter;

    /**
     * Holds the absolute path of every entry in the scanned folder, in listFiles order, whether
     * the entry is kept or filtered out. It is written on the background thread during a scan.
     */
    public String[] FilePathStrings;

    public TextView no_data,totalsize;
    public ProgressBar progressbar;
    /**
     * Byte total from the last finished scan, copied from the task in onPostExecute.
     */
    public long sum=0;

    /**
     * Returns the total size of a directory tree in bytes. listFiles() returns null for a plain
     * file or an unreadable directory, so those count as 0.
     */
    private long getFolderSize(File f) {
        long size = 0;
        File[] files = f.listFiles();
        // not a readable directory
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            if (file.isFile()) {
                // length() reports 0 for a file that has vanished since the listing, so such a
                // file adds nothing.
                size += file.length();
            } else size += getFolderSize(file);
        }
        return size;
    }

    /**
     * Needs rv, so it must run after findids.
     */
    public void clicks() {

        rv.setOnItemClickListener(new CreationItemClickListener(this));
    }

    /**
     * Binds the views and starts with an empty list. The progress bar stays visible until
     * FetchFiles finishes.
     */
    public void findids(View view2) {
        // Keeps folder_items non-null until the first scan publishes its own list.
        folder_items = new ArrayList<>();
        rv = view2.findViewById(R.id.gridviewDatas);
        no_data = view2.findViewById(R.id.no_data);
        totalsize = view2.findViewById(R.id.totalsize);
        progressbar = view2.findViewById(R.id.progressbar);
        progressbar.setVisibility(View.VISIBLE);
        TextView txtname=view2.findViewById(R.id.toptv);
        txtname.setText("Downloads");
        View galleryback=view2.findViewById(R.id.galeryback);
        // The back control and the size row of this layout are hidden on this screen.
        galleryback.setVisibility(View.GONE);
        View gallerml=view2.findViewById(R.id.sizell);
        gallerml.setVisibility(View.GONE);
    }

    /**
     * Scans the downloads folder off the main thread into its own rows and total, which
     * onPostExecute hands to the fragment's folder_items and sum on the main thread.
     */
    public class FetchFiles extends AsyncTask<Void, Void, String> {
        public WeakReference<CreationFragment> fragmentWeakReference;
        // Each run has its own list, so a later scan never fills the list an adapter shows.
        public ArrayList<PhotoItem> items = new ArrayList<>();
        /**
         * Sum over every top-level entry, each measured recursively by sizeOf.
         */
        public long total = 0;
        public FetchFiles(CreationFragment fragment) {
            fragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public String doInBackground(Void... voids) {
            // ImageViewerActivity saves into a subfolder of this same folder, so its saved files
            // are counted here.
            String Root = Environment.getExternalStorageDirectory().toString() + "/WhatsAppInstaStatuses";
            File myFile = new File(Root);
            // The folder is created on first run so that later scans find it.
            if (!myFile.exists()) {
                // mkdir creates only this last level and returns false if the storage root is
                // missing.
                myFile.mkdir();
            }
            // This is checked again because mkdir can fail. In that case nothing is listed and the
            // empty state shows.
            if (myFile.exists()) {
                File[] listFile = myFile.listFiles();
                // An empty folder or a failed listing adds nothing. items then stays empty, so
                // onPostExecute shows no_data.
                if (listFile != null && listFile.length != 0) {
                    for (File file : listFile) {
                        if (file.exists()) {
                            // The exists() guard matters because FileUtils.sizeOf throws for a
                            // path that does not exist.
                            total += org.apache.commons.io.FileUtils.sizeOf(file);
                        }
                    }
                    // total counts every entry in the folder, including entries filtered out
                    // below. It can therefore exceed the sizes of the rows shown.
                    FilePathStrings = new String[listFile.length];
                    for (int i = 0; i < listFile.length; i++) {
                        FilePathStrings[i] = listFile[i].getAbsolutePath();

                        // The filters below run in order: path, then size, then name. The size
                        // test passes any positive total, because readableFileSize returns "0"
                        // only for sizes of 0 or less, and even 1 byte gives "1 B".
                        if (listFile[i].getAbsolutePath().length() != 0) {
                            // Entries whose size formats as "0" are skipped. This covers empty and
                            // unreadable folders and plain files.
                            if (!readableFileSize(getFolderSize(new File(FilePathStrings[i]))).equals("0")) {
                                // Names containing "Media" or any '.' are left out. The dot check
                                // also drops hidden folders.
                                if(!listFile[i].getName().contains("Media") && !listFile[i].getName().contains(".")) {
                                    // Example: entries Stickers (two files, 3,072 bytes), Media
                                    // and .cache give a single row, Stickers, with date "3 KB" and
                                    // label "2".
                                    PhotoItem item = new PhotoItem();
                                    item.path = listFile[i].getAbsolutePath();
                                    item.name = listFile[i].getName();
                                    // date holds the formatted size, not a date. label holds the
                                    // count of direct children, shown as "(n Items)".
                                    item.date = readableFileSize(getFolderSize(new File(FilePathStrings[i])));
                                    // listFiles() is non-null here because a non-zero size
                                    // required a readable directory.
                                    item.label = String.valueOf(new File((listFile[i].getAbsolutePath())).listFiles().length);
                                    items.add(item);
                                }
                            }
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // This runs on the main thread after doInBackground, so the fragment's fields and
            // views are written here and not during the scan.
            sum = total;
            folder_items = items;
            totalsize.setText(readableFileSize(sum));
            if (folder_items.size() == 0) {
                no_data.setVisibility(View.VISIBLE);
            } else {
                no_data.setVisibility(View.GONE);
            }
            // getActivity() supplies the context the adapter uses to inflate rows and load icons.
            folder_adapter = new MyAlbumAdapter(getActivity(), folder_items);
            rv.setAdapter(folder_adapter);
            // The bar is hidden only now, so it stays up for the whole scan.
            progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view2 = inflater.inflate(R.layout.activity_w_clearcatch, container, false);
        findids(view2);
        clicks();
        return view2;
    }

    /**
     * Rescans on every resume, so deletions and new downloads appear when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        // An AsyncTask instance can run only once, so each resume needs a new one. execute()
        // queues tasks on one serial executor, so overlapping resumes scan one after another and
        // the last to finish publishes last.
        FetchFiles fetchFiles = new FetchFiles(this);
        fetchFiles.execute();
    }

    /**
     * getItem returns the position, not the PhotoItem.
     */
    public class MyAlbumAdapter extends BaseAdapter {

        /**
         * Context for inflating rows and loading icons with Glide.
         */
        public Activity activity;
        /**
         * The same list object as folder_items when the adapter was built.
         */
        public ArrayList<PhotoItem> list;
        public final CreationFragment outer = CreationFragment.this;
        /**
         * Starting icon index; every branch of the name switch overwrites it.
         */
        public static final int DEFAULT_VALUE = 0;

        public MyAlbumAdapter(Activity activity, ArrayList<PhotoItem> list) {
            this.activity = activity;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            // Positions double as ids, so an id names a row only within one scan's list.
            return arg0;
        }

        public class Holder {
            public TextView albumTitle, totalImage, datasize;
            public ImageView imageView, imgDelete;
        }

        @SuppressLint({"ViewHolder", "InflateParams", "SetTextI18n", "ResourceType"})
        @Override
        public View getView(int pos, View child, ViewGroup parent) {
            // A fresh row is inflated on every call. The recycled view is ignored and the Holder
            // is never stored.
            LayoutInflater mInflater = LayoutInflater.from(activity);
            child = mInflater.inflate(R.layout.item_c_mainlist, parent, false);
            Holder mHolder = new Holder();
            mHolder.imageView = child.findViewById(R.id.imageView);

            mHolder.imgDelete = child.findViewById(R.id.imgDelete);
            mHolder.albumTitle = child.findViewById(R.id.albumTitle);

            mHolder.totalImage = child.findViewById(R.id.totalImage);
            mHolder.totalImage.setVisibility(View.VISIBLE);
            mHolder.datasize = child.findViewById(R.id.datasize);
            int i = DEFAULT_VALUE;
            // name comes from File.getName() and is non-null here. That matters because switching
            // on a null String throws.
            String name = list.get(pos).name;
            // Maps the folder name to an icon index. Unknown names become -1 and get the
            // placeholder. Profile photos reuse the image icon.
            switch (name) {
                case "WhatsApp Images":
                    i = 0;
                    break;
                case "WhatsApp Documents":
                    i = 1;
                    break;
                case "WhatsApp Animated Gifs":
                    i = 2;
                    break;
                case "WhatsApp Voice Notes":
                    i = 3;
                    break;
                case "WhatsApp Audio":
                    i = 4;
                    break;
                case "WhatsApp Video":
                    i = 5;
                    break;
                case "WhatsApp Profile Photos":
                    i = 6;
                    break;
                case "WhatsApp Stickers":
                    i = 7;
                    break;
                default:
                    i = -1;
                    break;
            }
            // This second step maps the index to a drawable. For example, the video folder's name
            // gives 5 and loads img_videos, while an unlisted name such as Backups gives -1 and
            // loads placeholder. Glide loads a resource id the same way it loads a path.
            int res;
            switch (i) {
                case 0:
                    res = R.drawable.img_image;
                    Glide.with(activity).load(res).into(mHolder.imageView);
                    break;
                case 1:
                    res = R.drawable.img_documents;
                    Glide.with(activity).load(res).into(mHolder.imageView);
                    break;
                case 2:
                    res = R.drawable.img_gif;
                    Glide.with(activity).load(res).into(mHolder.imageView);
                    break;
                case 3:
                    res = R.drawable.img_voicenote;
                    Glide.with(activity).load(res).into(mHolder.imageView);
                    break;
                case 4:
                    res = R.drawable.img_audio;
                    Glide.with(activity).load(res).into(mHolder.imageView);
                    break;
                case 5:
                    res = R.drawable.img_videos;
                    Glide.with(activity).load(res).into(mHolder.imageView);
                    break;
                case 6:
                    res = R.drawable.img_image;
                    Glide.with(activity).load(res).into(mHolder.imageView);
                    break;
                case 7:
                    res = R.drawable.img_stickers;
                    Glide.with(activity).load(res).into(mHolder.imageView);
                    break;
                default:
                    res = R.drawable.placeholder;
                    Glide.with(activity).load(res).into(mHolder.imageView);
                    break;
            }
            // Concatenating with "" turns a null value into the text null instead of throwing.
            mHolder.albumTitle.setText("" + name);
            // For example, label "12" shows as (12 Items), and a single child shows as (1 Items).
            mHolder.totalImage.setText("(" + list.get(pos).label + " Items)");
            mHolder.datasize.setText("" + list.get(pos).date);
            // The delete listener captures the position at bind time.
            mHolder.imgDelete.setOnClickListener(new AlbumDeleteConfirmListener(this, pos));
            return child;
        }
    }

    /**
     * Returns a size in units of 1024 with one decimal place. For example, 1536 gives log ratio
     * ≈1.06, so group 1 and "1.5 KB". 5,000,000 gives group 2, so "4.8 MB". Sizes ≤0 return early
     * so log10 never sees 0. Long.MAX_VALUE only reaches group 6 ("EB").
     */
    public String readableFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB", "PB", "EB"};
        // The int cast floors the ratio. For example, 1023 gives about 0.9999, so group 0 and
        // "1,023 B".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // The pattern keeps at most one decimal and drops a trailing zero, so 1024 shows as "1
        // KB". Separators follow the default locale.
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
