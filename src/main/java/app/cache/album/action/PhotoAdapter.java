/*
 * Supplies grid or list rows for cached media. Each row shows the entry's name, its size, a play
 * badge for .mp4 and .mp3 paths and a Glide thumbnail whose placeholder depends on the folder
 * name. Sizes come from computeSize, so a directory entry shows the total of everything under it.
 * Open and delete listeners receive this adapter and the row index.
 */
package app.cache.album.action;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorraro.downloader.video.image.saver.R;

import app.cache.album.CacheItem;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class PhotoAdapter extends BaseAdapter {

    /**
     * Static, so constructing any PhotoAdapter replaces the list seen by every instance and by all
     * code that reads PhotoAdapter.files.
     */
    public static ArrayList<CacheItem> files;
    public LayoutInflater inflater;
    public Activity activity;
    public String folderName;
    public TextView titleView;

    public PhotoAdapter(Activity activity, ArrayList<CacheItem> files, String folderName, TextView titleView) {
        this.activity = activity;
        PhotoAdapter.files = files;
        this.inflater = LayoutInflater.from(activity);
        this.folderName = folderName;
        this.titleView = titleView;
    }

    public int getCount() {
        return files.size();
    }

    public Object getItem(int i) {
        // Returns the index itself, not the CacheItem.
        return i;
    }

    public long getItemId(int i) {
        return (long) i;
    }

    @SuppressLint({"ResourceType", "ViewHolder", "InflateParams"})
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is ignored.
        View inflate = inflater.inflate(R.layout.item_c_photoadapter, (ViewGroup) null, false);
        ImageView imageView = inflate.findViewById(R.id.imageView);
        ImageView imgDelete = inflate.findViewById(R.id.imgDelete);
        TextView txtsize = inflate.findViewById(R.id.txtsize);
        TextView txtname = inflate.findViewById(R.id.txtname);

        File temp_destFile = new File(files.get(i).name);

        txtname.setText(temp_destFile.getName());
        // Uses computeSize rather than File.length, so directories report the sum of their
        // contents.
        long length = computeSize(temp_destFile);
        long temp_length = length;
        final String[] temp_units = new String[]{"B", "KB", "MB", "GB", "TB", "PB", "EB"};
        String temp_size = "";
        if (length <= 0) {
            temp_size = "0";
        } else {
            // Same base-1024 scaling as the other adapter. For example, 2048 bytes gives
            // digitGroups 1 and "2 KB".
            int digitGroups = (int) (Math.log10(length) / Math.log10(1024));
            temp_size = new DecimalFormat("#,##0.#").format(temp_length / Math.pow(1024, digitGroups)) + " " + temp_units[digitGroups];
        }

        txtsize.setText(temp_size);


        ImageView playicon = inflate.findViewById(R.id.playicon);
        // A substring test on the full path decides the badge, so ".mp4" anywhere in the path
        // shows it.
        if (files.get(i).name.contains(".mp4") || files.get(i).name.contains(".mp3")) {
            playicon.setVisibility(View.VISIBLE);
        } else {
            playicon.setVisibility(View.GONE);
        }
        // The placeholder is chosen only by folder name. Every branch still loads the file itself,
        // including the fallback.
        if (folderName.equals("WhatsApp Images") || folderName.equals("WallPaper") || folderName.equals("WhatsApp Profile Photos")) {
            Glide.with(activity).load(files.get(i).name).placeholder(R.drawable.img_image).into(imageView);
        } else if (folderName.equals("WhatsApp Video")) {
            Glide.with(activity).load(files.get(i).name).placeholder(R.drawable.img_videos).into(imageView);
        } else if (folderName.equals("WhatsApp Stickers")) {
            Glide.with(activity).load(files.get(i).name).placeholder(R.drawable.img_stickers).into(imageView);
        } else if (folderName.equals("WhatsApp Animated Gifs")) {
            // The GIF folder loads through a file Uri instead of the path string.
            Glide.with(activity).load(Uri.fromFile(new File(files.get(i).name))).placeholder(R.drawable.placeholder).into(imageView);
        } else {
            Glide.with(activity).load(files.get(i).name).placeholder(R.drawable.img_image).into(imageView);
        }
        imageView.setOnClickListener(new OpenAlbumClickListener(this, i));
        imgDelete.setOnClickListener(new DeleteItemPromptListener(this, i));
        return inflate;
    }

    /**
     * Recursively totals bytes: a regular file returns its length, a directory returns the sum
     * over its children, and anything else, such as a missing path, returns 0. The recursion depth
     * follows the directory nesting.
     */
    public final long computeSize(File file) {
        long size = 0;
        if (file.isFile()) {
            size = file.length();
        } else if (file.isDirectory()) {
            for (File child : file.listFiles()) size += computeSize(child);
        }
        return size + 0;
    }
}
