/*
 * Shows status media files as cards, each with a rounded thumbnail, a play badge for non-.jpg
 * files, a share button and a selection checkbox shown only in selection mode. A download button
 * on each card is hidden once a copy exists in a fixed save folder. Binding tags each control with
 * its position and attaches per-row listeners for select, save and item clicks. copyDirectory and
 * copyFile place a copy in the save folder and update the row's button, while incrementCounter
 * keeps a persisted counter and reports it to observers.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.dorraro.downloader.video.image.saver.activity.MainActivity;
import com.dorraro.downloader.video.image.saver.model.ModelStatus;
import com.dorraro.downloader.video.image.saver.utils.Config;

import app.callbacks.CompletionCallback;
import app.callbacks.ItemSelectedListener;
import app.callbacks.UpdateListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StatusPictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so every instance sees the list most recently passed to any constructor.
     */
    public static ArrayList<ModelStatus> statusList;
    public int itemCount;
    /**
     * Observers told of counter changes; incrementCounter adds the activity only for one
     * notification round.
     */
    public List<UpdateListener> counterObservers;
    public final Context context;
   public CompletionCallback itemListener;
    public ItemSelectedListener selectionCallback;
    public String countText = "";
    public int maxCount = 6;
    public boolean allSelected;
    public MainActivity activity = MainActivity.mainActivity;
    public ArrayList<String> savedPaths = new ArrayList<>();
    public ArrayList<String> copiedPaths = new ArrayList<>();
    public int selectedCount;
    /**
     * Holder of the most recent bind; it changes with every bind and does not stand for any
     * particular row.
     */
    public StatusPictureAdapter.StatusPictureViewHolder currentHolder;
    public boolean selectionMode = false;
    public boolean pendingRefresh;


    /**
     * Stores the count as a string under key ALL in the private PREFRENCE preferences. apply
     * writes to disk in the background but updates the in-memory value at once.
     */
    public void saveCount(int count) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PREFRENCE", Context.MODE_PRIVATE).edit();
        editor.putString("ALL", String.valueOf(count));
        editor.apply();
    }

    /**
     * Advances the persisted counter and pushes its text to observers. A missing value is stored
     * as 1. A stored value above maxCount is reset to 0 in storage while the old value is still
     * reported; otherwise it is increased and saved. With maxCount 6: stored 6 gives 7, stored 7
     * saves 0 but reports 7, and the next call reports 1.
     */
    public void incrementCounter() {
        int c = 1;

        if (Config.getALLState(context).length() > 0) {
            c = Integer.parseInt(Config.getALLState(context));
            if (c > maxCount) {
                saveCount(0);

            } else {
                c++;
                saveCount(c);
            }

        } else {

            saveCount(c);
        }
        countText=String.valueOf(c);


        // The activity is added if absent and removed after the loop in either case, so it is not
        // left registered.
        if (!counterObservers.contains(activity)) {
            counterObservers.add(activity);
        }
        for (UpdateListener u : counterObservers) {
            u.update(countText, context);

        }
        counterObservers.remove(activity);
    }

    /**
     * Unchecks every status, resets the selection flag and count, tells the selection callback the
     * count is 0, and rebinds all rows so their checkboxes clear.
     */
    public void clearSelection() {
        Iterator<ModelStatus> it = statusList.iterator();
        while (it.hasNext()) {
            it.next().isChecked = false;
        }
        allSelected = false;
        selectedCount = 0;
        selectionCallback.onItemSelected(0);
        notifyDataSetChanged();

    }

    /**
     * Copies the source over the destination through file channels, creating missing parent
     * folders first; an existing destination is truncated and overwritten. Both channels close
     * even if the transfer throws, and any IOException goes to the caller. The row's download
     * button then follows whether the destination exists.
     */
    public void copyFile(File sourceFile, File destinationFile, StatusPictureViewHolder holder) throws IOException {
        if (!destinationFile.getParentFile().exists()) {
            destinationFile.getParentFile().mkdirs();
        }
        if (!destinationFile.exists()) {
            destinationFile.createNewFile();
        }
        try (FileChannel source = new FileInputStream(sourceFile).getChannel()) {
            try (FileChannel destination = new FileOutputStream(destinationFile).getChannel()) {
                destination.transferFrom(source, 0, source.size());
                if (destinationFile.exists()) {
                    holder.downloadButton.setVisibility(View.GONE);
                } else {
                    holder.downloadButton.setVisibility(View.VISIBLE);
                    holder.downloadButton.setImageResource(R.drawable.img_download);

                }
            }
        }
    }

    /**
     * Recursively copies a file or folder into destinationDirectoryLocation under its own name.
     * For example, /a/b.jpg into /out gives /out/b.jpg, and folder /a/dir gives /out/dir with the
     * same tree. Each call catches its own exception, so a failing entry is printed and skipped
     * while its siblings are still copied.
     */
    public void copyDirectory(String sourceDirectoryLocation, String destinationDirectoryLocation, StatusPictureViewHolder holder) {

        try {
            File sourceDirectory = new File(sourceDirectoryLocation);
            File destinationDirectory = new File(destinationDirectoryLocation, sourceDirectory.getName());

            if (sourceDirectory.isDirectory()) {

                for (String file : sourceDirectory.list()) {
                    String copiedFilePath = new File(sourceDirectory, file).getPath();
                    copyDirectory(copiedFilePath, destinationDirectory.getPath(), holder);
                }
            } else {

                File sourceFileToBeCopied = new File(sourceDirectory.getPath());
                File destinationFileToBePasted = new File(destinationDirectory.getPath());
                copyFile(sourceFileToBeCopied, destinationFileToBePasted, holder);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Replaces the shared static statusList for all instances.
     */
    public StatusPictureAdapter(Context context, ArrayList<ModelStatus> whatsAppStatuses, CompletionCallback callback, ItemSelectedListener itemSelectedListener) {
        statusList = whatsAppStatuses;
        this.context = context;
        counterObservers = new ArrayList<>();
        this.itemListener = callback;
        this.selectionCallback = itemSelectedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatusPictureViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wpcard_item_whatsapp_pictures, parent, false), itemListener);
    }

    @Override
    public int getItemCount() {
        itemCount = statusList.size();
        return itemCount;
    }

    /**
     * Holds one card's views; the share listener is attached once here, while the other listeners
     * are replaced on every bind.
     */
    public class StatusPictureViewHolder extends RecyclerView.ViewHolder   {
        public final StatusPictureAdapter adapter = StatusPictureAdapter.this;

        public ImageView thumbnail;
        public ImageView shareButton;
        public ImageView downloadButton;
        public CheckBox checkBox;
        public CardView cardView;
        public ImageView playIcon;

        public StatusPictureViewHolder(View view, CompletionCallback callback) {
            super(view);
            this.playIcon = view.findViewById(R.id.iv_play);
            this.checkBox = view.findViewById(R.id.checkbox);
            CardView cardView2 = view.findViewById(R.id.card_view_order_cancel);
            this.cardView = cardView2;
            cardView2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            thumbnail = view.findViewById(R.id.imageView);
            shareButton = view.findViewById(R.id.img_btn_share);
            shareButton.setOnClickListener(new StatusShareClickListener(this));
            this.downloadButton = view.findViewById(R.id.img_btn_download);
        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatusPictureViewHolder statusViewHolder = (StatusPictureViewHolder) holder;
        currentHolder = statusViewHolder;
        ModelStatus whatsAppStatusModel = statusList.get(position);
        // Each control is tagged with its bound position so click handlers can tell which row they
        // belong to; recycled views get their new position here.
        statusViewHolder.checkBox.setTag(Integer.valueOf(position));
        statusViewHolder.itemView.setTag(Integer.valueOf(position));
        statusViewHolder.downloadButton.setTag(Integer.valueOf(position));
        statusViewHolder.shareButton.setTag(Integer.valueOf(position));
        if (selectionMode) {
            statusViewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            statusViewHolder.checkBox.setVisibility(View.GONE);
        }
        // The checkbox is set from the model on each bind, so a recycled row does not keep another
        // row's tick.
        statusViewHolder.checkBox.setChecked(statusList.get(position).isChecked());
        statusViewHolder.checkBox.setOnClickListener(new StatusSelectClickListener(this));
        Glide.with(context).load(whatsAppStatusModel.getFull_path())
                  .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10)))
                .into(statusViewHolder.thumbnail);

        File file = new File(whatsAppStatusModel.getFull_path());

        // Saved copies are matched only by file name in one fixed folder, so two statuses with the
        // same name share one saved state.
        File destinationFile = new File("/storage/emulated/0/WhatsAppInstaStatuses/WhatsApp/", file.getName());
        if (destinationFile.exists()) {
            statusViewHolder.downloadButton.setVisibility(View.GONE);
        } else {
            statusViewHolder.downloadButton.setVisibility(View.VISIBLE);
            statusViewHolder.downloadButton.setImageResource(R.drawable.img_download);

        }
        // The check is case-sensitive, so .mp4 and also .JPG files get the play badge.
        if (!whatsAppStatusModel.getFull_path().endsWith(".jpg")) {
            statusViewHolder.playIcon.setVisibility(View.VISIBLE);
        } else {
            statusViewHolder.playIcon.setVisibility(View.GONE);
        }
        // New listeners carrying the current position replace those from the row's previous
        // binding.
        statusViewHolder.downloadButton.setOnClickListener(new StatusSaveClickListener(this, position, statusViewHolder));
        statusViewHolder.itemView.setOnClickListener(new StatusViewClickListener(this, position, statusViewHolder));

    }
}
