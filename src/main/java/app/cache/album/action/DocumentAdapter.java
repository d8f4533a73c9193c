/*
 * Supplies the rows of a list of cached files. Each row shows the file's name, a readable size and
 * a thumbnail or icon loaded with Glide, and gets click and delete listeners. Those listeners
 * receive this adapter and the row position, so they can reach the same public files list the rows
 * are drawn from. Every row is inflated fresh on each getView call, and the recycled view passed
 * in is not reused.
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

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.dorraro.downloader.video.image.saver.R;

import app.cache.album.CacheItem;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class DocumentAdapter extends BaseAdapter {

    public static final int VIEW_TYPE_ITEM = 0;
    public LayoutInflater inflater;
    public Activity activity;
    /**
     * Keeps the caller's list reference, so changes made to that list show up on the next redraw.
     */
    public ArrayList<CacheItem> files;
    public TextView titleView;
    public String folderName;

    public DocumentAdapter(Activity activity, ArrayList<CacheItem> files, String folderName, TextView titleView) {
        this.activity = activity;
        this.files = files;
        this.inflater = LayoutInflater.from(activity);
        this.folderName = folderName;
        this.titleView = titleView;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the CacheItem, so callers must index files
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"ResourceType", "ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ImageView imageView;
        TextView title;
        TextView size;
        CardView btn_item;
        ImageView btn_del;
        // The incoming view argument is overwritten, so no view recycling happens; the ViewHolder
        // lint warning about this is suppressed above.
        view = inflater.inflate(R.layout.item_c_documentadapter, null, false);

        imageView = view.findViewById(R.id.imageView);
        btn_item = view.findViewById(R.id.btn_item);
        title = view.findViewById(R.id.txt_name);
        size = view.findViewById(R.id.txt_size);
        btn_del = view.findViewById(R.id.btn_del);


        // The item's name is used as a full filesystem path, and getName strips the directories
        // for the title.
        File temp_destFile = new File(files.get(position).name);

        title.setText(temp_destFile.getName());
        long length = temp_destFile.length();
        long temp_length = length;
        final String[] temp_units = new String[]{"B", "KB", "MB", "GB", "TB", "PB", "EB"};
        String temp_size = "";
        // A length of zero or below shows a bare "0" with no unit, which also keeps log10 away
        // from zero.
        if (length <= 0) {
            temp_size = "0";
        } else {
            // digitGroups is floor(log base 1024 of length). For example, 1,572,864 bytes gives
            // about 2.06, so 2, then 1,572,864 / 1024² = 1.5, shown as "1.5 MB". A long cannot
            // reach 1024^7, so the index stays within the seven units.
            int digitGroups = (int) (Math.log10(length) / Math.log10(1024));
            temp_size = new DecimalFormat("#,##0.#").format(temp_length / Math.pow(1024, digitGroups)) + " " + temp_units[digitGroups];
        }
        size.setText(temp_size);
        // The extension test is a substring match on the whole path and takes precedence over the
        // folder name; it is case-sensitive except for the extra ".JPG" check.
        if (files.get(position).name.contains(".jpg") || files.get(position).name.contains(".png") || files.get(position).name.contains(".JPG")) {
            Glide.with(activity).load(files.get(position).name).placeholder(R.drawable.placeholder).into(imageView);
        } else if (folderName.equals("WhatsApp Images") || folderName.equals("WallPaper") || folderName.equals("WhatsApp Profile Photos")) {
            Glide.with(activity).load(files.get(position).name).placeholder(R.drawable.img_image).into(imageView);
        } else if (folderName.equals("WhatsApp Video")) {
            Glide.with(activity).load(files.get(position).name).placeholder(R.drawable.img_videos).into(imageView);
        } else if (folderName.equals("WhatsApp Stickers")) {
            Glide.with(activity).load(files.get(position).name).placeholder(R.drawable.img_stickers).into(imageView);
        } else if (folderName.equals("WhatsApp Animated Gifs")) {
            // The GIF folder loads through a file Uri instead of the plain path string.
            Glide.with(activity).load(Uri.fromFile(new File(files.get(position).name))).placeholder(R.drawable.img_gif).into(imageView);
        } else {
            // Any other folder shows a fixed audio drawable instead of loading the file itself.
            Glide.with(activity).load(R.drawable.img_audio).into(imageView);
        }


        // Each listener captures the position at bind time together with this adapter.
        btn_item.setOnClickListener(new DocumentClickListener(this, position));
        btn_del.setOnClickListener(new DeleteDocumentPromptListener(this, position));
        return view;
    }

}
