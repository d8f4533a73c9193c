/*
 * Grid adapter for saved media files whose item list lives in a static field, so the delete, share
 * and open listeners it creates read and change that same list by position. Each getView call
 * inflates a fresh item layout and shows the file name. It loads a Glide thumbnail with a
 * placeholder picked from the mediaType string, toggles a play icon for paths containing ".mp4" or
 * ".mp3", and attaches new listeners for that position. Constructing another adapter replaces the
 * static list for every instance.
 */
package app.adapters;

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
import java.util.ArrayList;

public class MediaGridAdapter extends BaseAdapter {
    /**
     * Static and shared: DeleteConfirmListener removes from it and each new adapter overwrites it,
     * so all adapters see one list.
     */
    public static ArrayList<CacheItem> mediaItems;
    public Activity activity;
    /**
     * Made visible by DeleteConfirmListener when the last item is deleted.
     */
    public TextView emptyView;
    public LayoutInflater inflater;
    public String mediaType;

    @Override
    @SuppressLint({"ResourceType", "ViewHolder", "InflateParams"})
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is never reused; each call inflates a new view, which is why the ViewHolder
        // lint warning is suppressed.
        View view = this.inflater.inflate(R.layout.item_creation, null, false);
        ImageView ivMediaImage = (ImageView) view.findViewById(R.id.imageView);
        View cv_my_pho = view.findViewById(R.id.cv_item);
        cv_my_pho.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ImageView imgDelete = (ImageView) view.findViewById(R.id.imgDelete);
        TextView txtname = (TextView) view.findViewById(R.id.txtname);
        txtname.setText(new File(mediaItems.get(position).name).getName());
        ImageView img_share = (ImageView) view.findViewById(R.id.img_share);
        ImageView playicon = (ImageView) view.findViewById(R.id.playicon);
        // Matches anywhere in the path, not only at the end: "a.mp4.jpg" also shows the icon.
        playicon.setVisibility((mediaItems.get(position).name.contains(".mp4") || mediaItems.get(position).name.contains(".mp3")) ? View.VISIBLE : View.GONE);
        Activity activity2 = this.activity;
        // Default placeholder, kept for the image types and for any type not matched below.
        int i = R.drawable.img_image;
        if (!this.mediaType.equals("WhatsApp Images") && !this.mediaType.equals("WallPaper") && !this.mediaType.equals("WhatsApp Profile Photos")) {
            if (this.mediaType.equals("WhatsApp Video")) {
                i = R.drawable.img_videos;
                Glide.with(activity2).load(mediaItems.get(position).name).placeholder(i).into(ivMediaImage);
            } else if (this.mediaType.equals("WhatsApp Stickers")) {
                i = R.drawable.img_stickers;
                Glide.with(activity2).load(mediaItems.get(position).name).placeholder(i).into(ivMediaImage);
            } else if (this.mediaType.equals("WhatsApp Animated Gifs")) {
                // Animated GIFs load through a file Uri built from the path, while the other
                // branches pass the raw path string.
                i = R.drawable.placeholder;
                Glide.with(activity2).load(Uri.fromFile(new File(mediaItems.get(position).name))).placeholder(i).into(ivMediaImage);
            } else {
                Glide.with(activity2).load(mediaItems.get(position).name).placeholder(i).into(ivMediaImage);
            }
        } else {
            Glide.with(activity2).load(mediaItems.get(position).name).placeholder(i).into(ivMediaImage);
        }
        ivMediaImage.setOnClickListener(new OpenAlbumClickListener(this,position));
        img_share.setOnClickListener(new ShareVideoClickListener(this,position));
        imgDelete.setOnClickListener(new DeleteClickListener(this,position));
        return view;
    }

    public MediaGridAdapter(Activity activity2, ArrayList<CacheItem> mediaItems2, String mediaType2, TextView emptyView2) {
        this.activity = activity2;
        mediaItems = mediaItems2;
        this.inflater = LayoutInflater.from(activity2);
        this.mediaType = mediaType2;
        this.emptyView = emptyView2;
    }

    @Override
    public int getCount() {
        return mediaItems.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is returned; callers get the position boxed as an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
