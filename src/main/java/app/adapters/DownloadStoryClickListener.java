/*
 * Starts saving a story to the adapter's save folder when its download control is tapped. Without
 * a network connection only a toast appears. Otherwise the adapter's downloadFile receives the
 * first video version URL (media type 2) or the first image candidate URL. It also gets a file
 * name built from the item id, plus the row's progress layout and download button.
 */
package app.adapters;

import android.view.View;
import android.widget.Toast;

import com.dorraro.downloader.video.image.saver.model.CandidatesModel;
import com.dorraro.downloader.video.image.saver.model.ItemModel;
import com.dorraro.downloader.video.image.saver.model.VideoVersionModel;

public final class DownloadStoryClickListener implements View.OnClickListener {
    public final InstaStoryAdapter adapter;
    public final ItemModel item;
    public final InstaStoryAdapter.StatusViewHolder holder;

    public DownloadStoryClickListener(InstaStoryAdapter whatsAppStatusAdapter, ItemModel itemModel, InstaStoryAdapter.StatusViewHolder statusViewHolder) {
        this.adapter = whatsAppStatusAdapter;
        this.item = itemModel;
        this.holder = statusViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InstaStoryAdapter whatsAppStatusAdapter = this.adapter;
        ItemModel itemModel = this.item;
        InstaStoryAdapter.StatusViewHolder statusViewHolder = this.holder;
        if (whatsAppStatusAdapter.isNetworkAvailable()) {
            String url;
            if (itemModel.getMedia_type() == 2) {
                // Assumes at least one version exists; an empty list makes get(0) throw inside the
                // click.
                url = ((VideoVersionModel) itemModel.getVideo_versions().get(0)).getUrl();
                // The story_<id>.mp4 or .png name must match what the share and delete listeners
                // rebuild, or they will not find the saved file.
                whatsAppStatusAdapter.downloadFile(url, whatsAppStatusAdapter.savePath, "story_" + itemModel.getId() + ".mp4", statusViewHolder.downloadLayout, statusViewHolder.downloadButton);
            } else {
                url = ((CandidatesModel) itemModel.getImage_versions2().getCandidates().get(0)).getUrl();
                whatsAppStatusAdapter.downloadFile(url, whatsAppStatusAdapter.savePath, "story_" + itemModel.getId() + ".png", statusViewHolder.downloadLayout, statusViewHolder.downloadButton);
            }
        } else {
            Toast.makeText(whatsAppStatusAdapter.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
