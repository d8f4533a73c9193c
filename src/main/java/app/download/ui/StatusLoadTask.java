package app.download.ui;

import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapters.StatusPictureAdapter;

import com.dorraro.downloader.video.image.saver.activity.MainActivity;
import com.dorraro.downloader.video.image.saver.model.ModelStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Scans a status folder into the owner's statusList as made for this load, in the background, then
 * shows the grid or the help layout. files must not be null, and path must end with a separator
 * because file names are appended directly.
 */
public class StatusLoadTask extends AsyncTask<Void, Void, Void> {
    public final StatusFragment owner;
    public final File[] files;
    /**
     * names[0] is overwritten for each accepted file and ends as the full path of the last one.
     */
    public final String[] names;
    public final String path;
    /**
     * The owner's list when the task is made, filled and shown even when a later load replaces it.
     */
    public final ArrayList<ModelStatus> list;

    public StatusLoadTask(StatusFragment owner, File[] files, String[] names, String path) {
        this.owner = owner;
        this.files = files;
        this.names = names;
        this.path = path;
        this.list = owner.statusList;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (files.length != 0) {
            for (File file : files) {
                File file2 = file;
                if (file2.getName().endsWith(".jpg") || file2.getName().endsWith("gif") || file2.getName().endsWith(".mp4")) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(path);
                    sb.append(file2.getName());
                    names[0] = sb.toString();
                    // The title is the name minus its last four characters, e.g. "a.jpg" becomes
                    // "a".
                    ModelStatus status = new ModelStatus(names[0], file2.getName().substring(0, file2.getName().length() - 4), 0);
                    list.add(status);
                }
            }
            Collections.reverse(list);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // With no bound grid the result is dropped and no view changes.
            if (owner.recyclerView == null) {
                return;
            }
            if (list.toArray().length <= 0) {
                owner.helpLayout.setVisibility(View.VISIBLE);
                MainActivity.selectall.setVisibility(View.GONE);
                owner.recyclerView.setVisibility(View.GONE);
                return;
            }
            owner.recyclerView.setVisibility(View.VISIBLE);
            MainActivity.selectall.setVisibility(View.VISIBLE);
            owner.helpLayout.setVisibility(View.GONE);
            owner.adapter = new StatusPictureAdapter(owner.context, list, owner.listener, owner.activity);
            owner.recyclerView.setAdapter(owner.adapter);
            owner.adapter.notifyDataSetChanged();
            owner.recyclerView.setLayoutManager(new GridLayoutManager(owner.context, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
