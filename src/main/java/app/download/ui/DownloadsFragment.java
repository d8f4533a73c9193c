/*
 * Lists the files saved under WhatsAppInstaStatuses/Insta_Saver on external storage in a
 * three-column grid, newest first. onCreateView creates one filePaths list and gives it to the
 * adapter. refreshFileList clears and refills that same list, then notifies the adapter. The
 * refresh runs at creation, on every resume, and whenever the page becomes visible. A tap reported
 * through onPositionChanged opens the image viewer with the full path list and the tapped index.
 */
package app.download.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.InstaDownloadAdapter;
import app.callbacks.PositionListener;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.activity.Activity_View_Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class DownloadsFragment extends Fragment implements PositionListener {
    public InstaDownloadAdapter adapter;
    /**
     * Created in onCreateView and handed to the adapter; refreshFileList clears and refills this
     * same object rather than replacing it.
     */
    public ArrayList<String> filePaths;
    public LinearLayout ll_empty;
    public RecyclerView rvinstantdownloads;
    public static final int SORT_MODE = 0;

    @Override
    public void onPositionChanged(int position) {
        // With an empty list there is nothing to view, so the tap is ignored.
        if (this.filePaths.size() != 0) {
            Intent intent = new Intent(getActivity(), Activity_View_Image.class);
            // The viewer gets every path, not only the tapped one, along with the tapped file's
            // index in that list.
            intent.putExtra("arraylist", this.filePaths);
            intent.putExtra("pos", position);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.insta_download_fragment, viewGroup, false);
        getActivity().getWindow().setBackgroundDrawable(null);
        this.filePaths = new ArrayList<>();
        this.rvinstantdownloads = inflate.findViewById(R.id.rvdownload);
        this.ll_empty = inflate.findViewById(R.id.txtnodata);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        this.rvinstantdownloads.setLayoutManager(gridLayoutManager);
        InstaDownloadAdapter instaDownloadAdapter = new InstaDownloadAdapter(getActivity(), this.filePaths, this);
        this.adapter = instaDownloadAdapter;
        this.rvinstantdownloads.setAdapter(instaDownloadAdapter);
        // Fills the list at once so the grid does not open empty before the first resume.
        refreshFileList();
        return inflate;
    }

    public void refreshFileList() {
        try {
            if (this.filePaths != null) {
                this.filePaths.clear();
            }
            // If the folder is missing or is not a directory, nothing below runs: the list stays
            // cleared, but ll_empty and the adapter keep their previous state.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "WhatsAppInstaStatuses/Insta_Saver");
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                // listFiles returns null when the folder cannot be read; that shows as empty.
                if (listFiles == null) {
                    listFiles = new File[0];
                }
                // Newest first: files modified at times 100 and 200 come out as the 200 file, then
                // the 100 file.
                Arrays.sort(listFiles, FileDateDescComparator.INSTANCE);
                for (File file2 : listFiles) {
                    this.filePaths.add(file2.getAbsolutePath());
                }
                if (this.filePaths.size() == 0) {
                    this.ll_empty.setVisibility(View.VISIBLE);
                } else {
                    this.ll_empty.setVisibility(View.GONE);
                }
                // Notifying the adapter makes the grid redraw from the refilled list.
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up files that were saved while the fragment was not shown.
        refreshFileList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView the list and views do not exist yet; onCreateView fills them.
        if (isVisibleToUser && this.filePaths != null) {
            // This sets the placeholder from the list as it stood before the refresh below;
            // refreshFileList then sets it again from the new contents.
            if (this.filePaths.size() == 0) {
                this.ll_empty.setVisibility(View.VISIBLE);
            } else {
                this.ll_empty.setVisibility(View.GONE);
            }
            refreshFileList();
        }
    }
}
