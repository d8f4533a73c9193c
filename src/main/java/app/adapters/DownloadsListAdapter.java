/*
 * Shows the shared static list of saved ModelStatus entries in a RecyclerView, each row with a
 * Glide thumbnail, a checkbox, a share button and a play overlay. The constructor replaces the
 * static statuses list, getItemCount caches its size, and onBindViewHolder tags every control with
 * its row position before the listeners made in StatusHolder handle clicks. Selection state lives
 * in each model's isChecked flag plus the adapter's counters, and clearSelection resets both and
 * reports the new count to the ItemSelectedListener.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.activity.ViewImageActivity;
import com.dorraro.downloader.video.image.saver.model.ModelStatus;

import app.callbacks.ItemSelectedListener;

import java.util.ArrayList;

/**
 * Grid of saved statuses with a selection mode and a share button per item. A tap opens the
 * viewer on the saved list.
 */
public class DownloadsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so the viewer and the home screen reach the list last shown; each new adapter
     * replaces it.
     */
    public static ArrayList<ModelStatus> statuses;
    public final Context context;
    public final Activity activity;
    public ItemSelectedListener selectionListener;
    /**
     * Read in onBindViewHolder to show or hide every checkbox, so a change appears only after the
     * rows are rebound, for example through refreshView.
     */
    public boolean selectionMode = false;
    public boolean allSelected;
    /**
     * Within this class it is only reset, to 0, by clearSelection together with allSelected.
     */
    public int selectedCount;
    public int totalCount;
    public String mimeType;
    public ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * context and activity end up as the same object. Because the list goes into the static field,
     * building a second adapter changes what an earlier one displays.
     */
    public DownloadsListAdapter(Activity activity, ArrayList<ModelStatus> savedStatuses, ItemSelectedListener itemSelectedListener) {
        statuses = savedStatuses;
        this.activity = activity;
        this.context = activity;
        this.selectionListener = itemSelectedListener;
    }

    /**
     * Returns null when the path has no extension or the extension is unknown.
     */
    public static String getMimeType(String url) {
        return ViewImageActivity.getMimeType(url);
    }

    /**
     * Opens the viewer on the saved list at position.
     */
    public void openStatus(String path, int position) {
        // position must be a valid index into statuses, since the item type is read from that
        // entry before the intent is sent.
        Intent intent = new Intent(context, ViewImageActivity.class);
        intent.putExtra("video", path);
        // The type is turned into a String by concatenation, so the viewer has to read it as a
        // string extra; pos is the index into the static list.
        intent.putExtra("type", statuses.get(position).getType() + "");
        intent.putExtra("atype", "1");
        intent.putExtra("SAVED", true);
        intent.putExtra("pos", position);
        intent.putExtra("del", "del");
        // REORDER_TO_FRONT brings an existing viewer instance forward instead of stacking a new
        // one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * Redraws every row, so checkboxes follow the models' flags.
     */
    public void refreshView() {
        notifyDataSetChanged();
    }

    /**
     * Unchecks every item and reports zero selected.
     */
    public void clearSelection() {
        for (ModelStatus status : statuses) {
            status.isChecked = false;
        }
        allSelected = false;
        selectedCount = 0;
        // The listener hears 0 before the rows are redrawn with their checkboxes cleared.
        selectionListener.onItemSelected(0);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored; the holder receives the adapter
        // so its listeners can reach shared state.
        return new StatusHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wpcard_item_whatsapp_pictures, parent, false), this);
    }

    @Override
    public int getItemCount() {
        // Also caches the size in totalCount, which the select-all logic compares against.
        totalCount = statuses.size();
        return totalCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatusHolder statusHolder = (StatusHolder) holder;
        ModelStatus status = statuses.get(position);
        // Each control carries its position as a tag for the click listeners.
        statusHolder.itemView.setTag(Integer.valueOf(position));
        statusHolder.thumbnail.setTag(Integer.valueOf(position));
        statusHolder.checkBox.setTag(Integer.valueOf(position));
        statusHolder.shareButton.setTag(Integer.valueOf(position));
        if (selectionMode) {
            statusHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            statusHolder.checkBox.setVisibility(View.GONE);
        }
        // Set on every bind because a recycled holder would otherwise keep the check state of the
        // row it showed before.
        statusHolder.checkBox.setChecked(status.isChecked());
        // The thumbnail is center-cropped to fill the view first, then its corners are rounded
        // with a 10-pixel radius.
        Glide.with(context).load(status.getFull_path())
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10)))
                .into(statusHolder.thumbnail);
        // Saved files need no save button.
        statusHolder.downloadButton.setVisibility(View.GONE);
        // The test is a case-sensitive suffix match, so any path not ending in lowercase .jpg, for
        // example a .png, gets the play icon.
        if (!status.getFull_path().endsWith(".jpg")) {
            statusHolder.playIcon.setVisibility(View.VISIBLE);
        } else {
            statusHolder.playIcon.setVisibility(View.GONE);
        }
    }

    public static class StatusHolder extends RecyclerView.ViewHolder {
        public final DownloadsListAdapter adapter;
        public ImageView thumbnail;
        public ImageView shareButton;
        public ImageView downloadButton;
        public ImageView playIcon;
        public CheckBox checkBox;
        public CardView cardView;

        public StatusHolder(View view, DownloadsListAdapter adapter) {
            super(view);
            this.adapter = adapter;
            playIcon = view.findViewById(R.id.iv_play);
            checkBox = view.findViewById(R.id.checkbox);
            cardView = view.findViewById(R.id.card_view_order_cancel);
            // Draws the card in a software layer instead of a hardware one; done once per holder,
            // not per bind.
            cardView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            thumbnail = view.findViewById(R.id.imageView);
            shareButton = view.findViewById(R.id.img_btn_share);
            downloadButton = view.findViewById(R.id.img_btn_download);
            // Listeners are attached once here when the holder is made, not on every bind; the
            // checkbox listener gets the adapter rather than the holder.
            view.setOnClickListener(new StatusItemClickListener(this));
            thumbnail.setOnClickListener(new MediaHolderClickListener(this));
            checkBox.setOnClickListener(new SelectToggleListener(adapter));
            shareButton.setOnClickListener(new ShareStatusClickListener(this));
        }
    }
}
