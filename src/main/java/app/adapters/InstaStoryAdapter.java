/*
 * Binds a list of remote story ItemModel entries to rows and drives their downloads.
 * onBindViewHolder loads the first candidate's thumbnail with Glide, checks savePath for a file
 * named from the item id and media type to choose between the download button and the downloaded
 * marker, then attaches the click listeners. downloadFile shows a blocking progress dialog, starts
 * a request through the com.downloader classes and, on completion or error, flips the same two row
 * views and dismisses the dialog kept in progressDialog. isNetworkAvailable reports whether a
 * connected network is active.
 */
package app.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.model.CandidatesModel;
import com.dorraro.downloader.video.image.saver.model.ItemModel;

import app.util.StringUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists remote story items. Each shows a thumbnail, and either a download button or a downloaded
 * marker depending on whether the file already exists under savePath.
 */
public class InstaStoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ItemModel> items;
    public ProgressDialog progressDialog;
    /**
     * Built once per adapter; every existence check in onBindViewHolder resolves its file name
     * against this folder.
     */
    public String savePath = StringUtil.buildPath(new StringBuilder(), "/WhatsAppInstaStatuses/Insta_Saver/");

    public static class StatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView downloadButton;
        public LinearLayout downloadLayout;
        public ImageView playIcon;
        public ImageView shareButton;
        public ImageView deleteButton;
        public ImageView thumbnail;

        /**
         * The share, delete and download views must exist in the inflated layout, because their
         * listeners are attached outside any try block and a null view would throw during binding.
         */
        public StatusViewHolder(View itemView) {
            super(itemView);
            this.downloadButton = (ImageView) itemView.findViewById(R.id.tv_download);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.pcw);
            this.playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
            this.downloadLayout = (LinearLayout) itemView.findViewById(R.id.ll_download_show);
            this.shareButton = (ImageView) itemView.findViewById(R.id.share);
            this.deleteButton = (ImageView) itemView.findViewById(R.id.delete);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a StatusViewHolder.
        StatusViewHolder viewHolder = (StatusViewHolder) holder;
        // Media type 2 is handled as video: play icon, and a saved name of "story_<id>.mp4". Every
        // other type is an image saved as "story_<id>.png". Example: id 123 with type 2 is looked
        // up as story_123.mp4.
        final ItemModel data = this.items.get(position);
        // Thumbnail errors are caught in their own block so the download state below is still set.
        try {
            if (data.getMedia_type() == 2) {
                viewHolder.playIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.playIcon.setVisibility(View.GONE);
            }
            // Uses the first candidate; an empty candidate list or a missing field throws and is
            // logged.
            Glide.with(this.context).load(((CandidatesModel) data.getImage_versions2().getCandidates().get(0)).getUrl()).into(viewHolder.thumbnail);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Existence is checked on every bind, so a file saved or removed elsewhere is reflected
        // the next time the row is bound.
        try {
            if (data.getMedia_type() == 2) {
                // If the file already exists, the downloaded layout replaces the download button.
                // The file name must match the one used when saving.
                if (new File(this.savePath, "story_" + data.getId() + ".mp4").exists()) {
                    viewHolder.downloadLayout.setVisibility(View.VISIBLE);
                    viewHolder.downloadButton.setVisibility(View.GONE);
                } else {
                    viewHolder.downloadLayout.setVisibility(View.GONE);
                    viewHolder.downloadButton.setVisibility(View.VISIBLE);
                }
            } else if (new File(this.savePath, "story_" + data.getId() + ".png").exists()) {
                viewHolder.downloadLayout.setVisibility(View.VISIBLE);
                viewHolder.downloadButton.setVisibility(View.GONE);
            } else {
                viewHolder.downloadLayout.setVisibility(View.GONE);
                viewHolder.downloadButton.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e2)
        {
            e2.printStackTrace();
        }
        // Listeners are attached outside both try blocks, so a row gets them even when binding
        // threw.
        viewHolder.downloadButton.setOnClickListener(new DownloadStoryClickListener(this,data,viewHolder));
        viewHolder.shareButton.setOnClickListener(new ShareStoryClickListener(this,data));
        viewHolder.deleteButton.setOnClickListener(new DeleteStoryClickListener(this,data,viewHolder));
        viewHolder.itemView.setOnClickListener(new StoryClickListener(this,data));
    }

    /**
     * The list is kept by reference, so later changes to items2 show once the adapter is notified.
     */
    public InstaStoryAdapter(Context context2, ArrayList<ItemModel> items2) {
        this.context = context2;
        this.items = items2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context, and attachToRoot false leaves adding the view to
        // the RecyclerView itself.
        return new StatusViewHolder(LayoutInflater.from(this.context).inflate(R.layout.items_whatsapp_view, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    /**
     * getActiveNetworkInfo needs the network-state permission, so the app has to declare it for
     * this check to run.
     */
    public final boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // first.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * The file is saved as fileName under de_Path. downloadLayout and downloadButton are the row's
     * views captured when the call is made, so the callbacks flip those same views even if the row
     * has since been rebound to another item.
     */
    public void downloadFile(String url, String de_Path, String fileName, final LinearLayout downloadLayout, final ImageView downloadButton) {
       // The field is replaced on each call, so only the latest download's dialog stays reachable.
       this.progressDialog = new ProgressDialog(this.context);

       this.progressDialog.setMessage("Downloading...");

       // Not cancelable; only the completion or error callback dismisses it.
       this.progressDialog.setCancelable(false);
       this.progressDialog.show();
       // The builder collects url, folder and file name; the request built from it receives the
       // listeners and is then started.
       com.downloader.request.DownloadRequestBuilder downloadRequest = new com.downloader.request.DownloadRequestBuilder(url, de_Path, fileName);
        com.downloader.request.DownloadRequest downloadManager = new com.downloader.request.DownloadRequest(downloadRequest);

        // Start, resume and pause events are ignored through shared no-op instances.
        downloadManager.setOnStartOrResumeListener(StartOrResumeNoOpListener.INSTANCE);

        downloadManager.setOnPauseListener(PauseNoOpListener.INSTANCE);
        // Progress updates go to DownloadProgressListener, which is given this adapter.
        downloadManager.setOnProgressListener(new DownloadProgressListener(this));
        downloadManager.start(new com.downloader.OnDownloadListener() {

            @Override
            public void onDownloadComplete() {
                try {

                    downloadLayout.setVisibility(View.VISIBLE);

                    downloadButton.setVisibility(View.GONE);

                    // Checks isShowing so a dialog that is already gone is not dismissed twice.
                    if (progressDialog != null && progressDialog.isShowing()) {

                        progressDialog.dismiss();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // The toast is outside the try block, so it still appears when updating the views
                // threw.
                Toast.makeText(context, "Download Complete", Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onError(com.downloader.Error error) {
                try {

                    // On error the download button is restored so the item can be downloaded
                    // again.
                    downloadLayout.setVisibility(View.GONE);

                    downloadButton.setVisibility(View.VISIBLE);

                    if (progressDialog != null && progressDialog.isShowing()) {

                        progressDialog.dismiss();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Also outside the try block, so the failure toast appears even if restoring the
                // views threw.
                Toast.makeText(context, "Download Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
