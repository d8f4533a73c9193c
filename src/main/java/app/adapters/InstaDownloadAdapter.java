/*
 * Binds a list of file path strings to RecyclerView cards, loading a thumbnail per path with Glide
 * and wiring open, share and delete taps to listeners made for each position. Paths containing
 * ".mp3" show a bundled headphone drawable instead of loading the file, and paths containing
 * ".mp4" reveal a play icon. The paths list is held by reference, so the caller owns it and the
 * item count follows its current size.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorraro.downloader.video.image.saver.R;

import app.callbacks.PositionListener;

import java.util.ArrayList;

public class InstaDownloadAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Holds the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    public View inflatedView;
    public PositionListener listener;
    public ArrayList<String> paths;

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteButton;
        public ImageView image;
        public ImageView playIcon;
        public ImageView shareButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.imginsta);
            View cv_insta = itemView.findViewById(R.id.cv_insta);
            // Software layer type disables hardware acceleration for this card view only.
            cv_insta.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            this.deleteButton = (ImageView) itemView.findViewById(R.id.delete);
            this.shareButton = (ImageView) itemView.findViewById(R.id.share);
            this.playIcon = (ImageView) itemView.findViewById(R.id.play);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // A path containing ".mp3" anywhere in the string gets the headphone drawable rather than
        // an attempt to load the file itself.
        if (this.paths.get(position).contains(".mp3")) {
            Glide.with(this.context).load(this.context.getResources().getDrawable(R.drawable.headphone)).apply(new RequestOptions().fitCenter()).into(viewHolder.image);
        } else {
            Glide.with(this.context).load(this.paths.get(position)).apply(new RequestOptions().fitCenter()).into(viewHolder.image);
        }
        // Shown only for paths containing ".mp4".
        viewHolder.playIcon.setVisibility(this.paths.get(position).contains(".mp4") ? View.VISIBLE : View.GONE);
        // Each listener captures the position passed to this bind, and new listener objects are
        // created on every bind.
        viewHolder.itemView.setOnClickListener(new ItemOpenClickListener(this,position));
        viewHolder.shareButton.setOnClickListener(new ShareItemClickListener(this,position));
        viewHolder.deleteButton.setOnClickListener(new DeleteConfirmClickListener(this,position));
    }

    public InstaDownloadAdapter(Context context2, ArrayList<String> paths2, PositionListener listener2) {
        this.context = context2;
        this.paths = paths2;
        this.listener = listener2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.inflatedView = LayoutInflater.from(this.context).inflate(R.layout.insta_download_item, parent, false);
        return new ItemViewHolder(this.inflatedView);
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }
}
