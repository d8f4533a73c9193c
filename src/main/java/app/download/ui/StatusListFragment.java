/*
 * Shows saved status media files from a fixed external storage folder as a two-column grid, or an
 * empty view when none match. On resume, and only while visible to the user, it loads either every
 * supported file or only the files whose names end with the type in Utils.type. Each load lists
 * and sorts the folder on the calling thread. It then builds ModelStatus items in an AsyncTask's
 * background step and installs a new adapter on the main thread. A completion callback reloads the
 * full list.
 */
package app.download.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DownloadsListAdapter;
import app.callbacks.CompletionCallback;
import app.callbacks.ItemSelectedListener;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.activity.MainActivity;
import com.dorraro.downloader.video.image.saver.model.ModelStatus;
import com.dorraro.downloader.video.image.saver.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class StatusListFragment extends Fragment implements CompletionCallback {
    /**
     * Passed as the third ModelStatus argument for every item built here.
     */
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public DownloadsListAdapter statusAdapter;
    /**
     * Each load replaces this with a fresh list, and its running task keeps its own reference.
     */
    public ArrayList<ModelStatus> statuses;
    /**
     * Copied from MainActivity's static field in onCreateView and handed to every new adapter.
     */
    public ItemSelectedListener activity;
    public LinearLayout emptyView;

    public StatusListFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_downloads, container, false);
        recyclerView = v.findViewById(R.id.rv_status);
        emptyView = v.findViewById(R.id.llhelp);
        // The shared layout's ok button is hidden in this list.
        v.findViewById(R.id.ok).setVisibility(View.GONE);
        // Tells the RecyclerView that adapter changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        activity = MainActivity.mainActivity;
        return v;
    }

    @Override
    public void onComplete() {
        // Always reloads the full list, whatever filter Utils.type holds.
        loadStatuses();

    }

    /**
     * Reads the folder, keeps image and video files, and shows them in the grid, or shows the
     * empty view when nothing qualifies.
     */
    public void loadStatuses() {
        statuses = new ArrayList<>();
        File file = new File("/storage/emulated/0/WhatsAppInstaStatuses/WhatsApp/");
        // listFiles gives null when the folder is missing or cannot be listed.
        final File files[] = file.listFiles();
        if (files != null) {
            // Sorting happens before the background step, so items are added in the comparator's
            // order.
            Arrays.sort(files, SavedStatusDateComparator.INSTANCE);
            // A one-element array, because the anonymous task can capture only effectively final
            // locals but must reassign the path.
            final String[] path = {""};
            new AsyncTask<Void, Void, Void>() {
                // The list this load fills and shows, kept even when a later load replaces the field.
                final ArrayList<ModelStatus> list = statuses;

                @Override
                protected Void doInBackground(Void... params) {

                    for (File value : files) {
                        // Keeps names ending in .png, .jpg, .mp4, .m4v or gif and skips the rest.
                        if (!value.getName().endsWith(".png") && !value.getName().endsWith(".jpg") && !value.getName().endsWith("gif") && !value.getName().endsWith(".mp4") && !value.getName().endsWith(".m4v")) {
                            continue;
                        }
                        path[0] = "/storage/emulated/0/WhatsAppInstaStatuses/WhatsApp/" + value.getName();
                        // The title drops the last four characters, so "clip.mp4" becomes "clip".
                        ModelStatus status = new ModelStatus(path[0], value.getName().substring(0, value.getName().length() - 4), DEFAULT_VALUE);
                        list.add(status);
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    try {
                        // recyclerView is null until onCreateView has run, and in that case
                        // nothing is shown.
                        if (recyclerView != null) {
                            if (list.size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                // Every non-empty load builds a new adapter and a new two-column
                                // grid manager instead of updating the old ones.
                                statusAdapter = new DownloadsListAdapter(getActivity(), list, activity);
                                recyclerView.setAdapter(statusAdapter);
                                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
                                recyclerView.setLayoutManager(mLayoutManager);
                                emptyView.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.execute();
        } else {
            // If the directory is missing or cannot be listed, the empty view replaces the grid.
            // Both views are null until onCreateView has run.
            try {
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like loadStatuses but keeps only names ending with type; for example, ".jpg" keeps
     * "a.jpg" and shows it as "a".
     */
    public void loadStatusesByType(final String type) {
        statuses = new ArrayList<>();
        File file = new File("/storage/emulated/0/WhatsAppInstaStatuses/WhatsApp/");
        final File files[] = file.listFiles();
        if (files != null) {

            // Uses a different comparator from the full load.
            Arrays.sort(files, SavedStatusTypeDateComparator.INSTANCE);
            final String[] path = {""};
            new AsyncTask<Void, Void, Void>() {
                // The list this load fills and shows, kept even when a later load replaces the field.
                final ArrayList<ModelStatus> list = statuses;

                @Override
                protected Void doInBackground(Void... params) {
                    for (File value : files) {
                        if (!value.getName().endsWith(type)) {
                            continue;
                        }
                        path[0] = "/storage/emulated/0/WhatsAppInstaStatuses/WhatsApp/" + value.getName();
                        // Four characters are removed whatever the length of type.
                        ModelStatus status = new ModelStatus(path[0], value.getName().substring(0, value.getName().length() - 4), DEFAULT_VALUE);
                        list.add(status);
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    try {
                        if (recyclerView != null) {
                            if (list.size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                statusAdapter = new DownloadsListAdapter(getActivity(), list, activity);
                                recyclerView.setAdapter(statusAdapter);
                                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
                                recyclerView.setLayoutManager(mLayoutManager);
                                emptyView.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.execute();

        } else {
            // Same empty-view fallback as in loadStatuses.
            try {
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading runs only for the page currently visible to the user.
        if (!this.getUserVisibleHint()) {
            return;
        }

        // The value "all" selects the unfiltered load, and any other value is used as a filename
        // suffix.
        if (Utils.type.equals("all"))
            loadStatuses();
        else
            loadStatusesByType(Utils.type);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible after it was already resumed, onResume is run again so the
        // list loads.
        if (getView() != null && isVisibleToUser) {
            if (!isVisibleToUser || !isResumed()) {
                return;
            }
            onResume();
        }
    }


}
