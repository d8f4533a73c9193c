/*
 * Fills a two-column grid from a status folder each time the fragment resumes while visible.
 * onViewCreated binds the views and runs loadWhatsAppStatuses; onResume and setUserVisibleHint
 * then pick loadStatusesForCount or loadStatusesOfType from Utils.type. Each load replaces
 * statusList, picks a folder, lists it on the calling thread and hands the array to an AsyncTask.
 * That task fills the list in the background, then installs a new adapter or shows the help layout
 * and hides the static MainActivity.selectall. After queuing, each load shows a Snackbar if the
 * matching package is missing.
 */
package app.download.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.activity.MainActivity;
import com.dorraro.downloader.video.image.saver.model.ModelStatus;
import com.dorraro.downloader.video.image.saver.utils.Utilities;
import com.dorraro.downloader.video.image.saver.utils.Utils;

import app.adapters.StatusPictureAdapter;
import app.callbacks.CompletionCallback;
import app.callbacks.ItemSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Shows status media files from one of three fixed folders as a two-column grid, or the help
 * layout when none are found. Utils.whatsAppSource picks the folder (0, 1, anything else) and
 * Utils.type picks which files.
 */
public class StatusFragment extends Fragment {
    /**
     * Set in onAttach; passed to each new adapter and grid layout manager.
     */
    public Context context;
    /**
     * Replaced by every load that finds files.
     */
    public StatusPictureAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Folder chosen by the last loadStatusesOfType or loadStatusesForCount, always ending with a
     * separator; their tasks append file names to it as read when they run.
     */
    public String statusPath;
    /**
     * A new empty list at the start of every load.
     */
    public ArrayList<ModelStatus> statusList;
    /**
     * Handed to every adapter the loads create.
     */
    public CompletionCallback listener = EmptyCallback.instance;
    /**
     * Taken from the static MainActivity.mainActivity in onViewCreated and handed to each adapter.
     */
    public ItemSelectedListener activity;
    /**
     * Shown instead of the grid when a load finds no folder, no listing or no matching files.
     */
    public LinearLayout helpLayout;

    /**
     * Binds the views before any load runs, because every load checks recyclerView or helpLayout
     * for null to decide whether to touch the views at all.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the window background so only the layout's own background is drawn.
        getActivity().getWindow().setBackgroundDrawable(null);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_status);
        this.helpLayout = (LinearLayout) view.findViewById(R.id.llhelp);
        view.findViewById(R.id.ok).setVisibility(View.GONE);
        this.activity = MainActivity.mainActivity;
        // The RecyclerView's own size is declared independent of adapter contents, letting it skip
        // relayout when items change.
        this.recyclerView.setHasFixedSize(true);
        // Always loads the first source, whatever Utils.whatsAppSource held.
        loadWhatsAppStatuses();
    }

    /**
     * Returns true only when the package manager knows packageName. An unknown name gives false,
     * and so does any other exception, after its stack trace is printed. Uses the shared
     * Utilities.context, not this fragment's context.
     */
    public boolean isPackageInstalled(String packageName) {
        try {
            PackageManager packageManager = Utilities.context.getPackageManager();
            try {
                // Success alone is the answer; the returned info is not read.
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }

    /**
     * Lists the first source's folder with the three-suffix filter. Unlike the other loads it
     * builds each path through new File(folder) and does not set statusPath.
     */
    @SuppressLint("ResourceType")
    public void loadWhatsAppStatuses() {
        this.statusList = new ArrayList<>();
        // Every later load that reads the source sees 0 until something else changes it.
        Utils.whatsAppSource = 0;
        String str;
        // The fixed path is only tested. When it exists, the path actually used is rebuilt from
        // the external storage directory; otherwise the fallback folder is tried.
        if (new File("/storage/emulated/0/WhatsApp/Media/.Statuses/").exists()) {
            StringBuilder sb = new StringBuilder();
            sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
            sb.append("/WhatsApp/Media/.Statuses/");
            str = sb.toString();
        } else {
            str = "/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/.Statuses/";
        }
        // A missing folder skips the scan and shows the help layout.
        if (new File(str).exists()) {
            // listFiles gives null when the path is not a readable directory, handled by the else
            // branch below.
            File[] listFiles = new File(str).listFiles();
            // One-element array so the anonymous task can write each built path through a final
            // reference.
            String[] strArr = {""};
            if (listFiles != null) {
                // Final copies so the anonymous class can capture them.
                final File[] fileArr = listFiles;
                final String[] strArr2 = strArr;
                final String str2 = str;
                new AsyncTask<Void, Void, Void>() {
                    // The list this load fills and shows, kept even when a later load replaces the field.
                    final ArrayList<ModelStatus> list = StatusFragment.this.statusList;
                    // Runs off the main thread and only fills the captured list. Views are touched
                    // solely in onPostExecute.
                    public Void doInBackground(Void... voidArr) {
                        File[] files = fileArr;
                        // An empty folder leaves the list empty, so onPostExecute shows the help
                        // layout.
                        if (files.length != 0) {
                            for (File file : files) {
                                // Keeps names ending in .jpg, gif or .mp4; any other file is
                                // skipped.
                                if (file.getName().endsWith(".jpg") || file.getName().endsWith("gif") || file.getName().endsWith(".mp4")) {
                                    StringBuilder sb = new StringBuilder();
                                    // new File drops the folder's trailing separator, so the added
                                    // slash restores it: folder .../.Statuses/ and file a.jpg give
                                    // .../.Statuses/a.jpg.
                                    sb.append(new File(str2));
                                    sb.append("/");
                                    sb.append(file.getName());
                                    strArr2[0] = sb.toString();
                                    // The title is the name minus its last four characters, so
                                    // IMG1.jpg gives IMG1; the last argument is passed as 0.
                                    ModelStatus status = new ModelStatus(strArr2[0], file.getName().substring(0, file.getName().length() - 4), 0);
                                    list.add(status);
                                }
                            }
                            // Reverses the order listFiles returned, once after all files are
                            // added.
                            Collections.reverse(list);
                        }
                        return null;
                    }

                    // If the view was never bound nothing changes; otherwise exactly one of the
                    // grid and the help layout ends visible.
                    public void onPostExecute(Void voidR) {
                        super.onPostExecute(voidR);
                        try {
                            // recyclerView is null until onViewCreated binds it; the filled list
                            // is then left unshown.
                            if (StatusFragment.this.recyclerView == null) {
                                return;
                            }
                            // An empty list shows the help layout and hides both selectall and the
                            // grid.
                            if (list.toArray().length <= 0) {
                                StatusFragment.this.helpLayout.setVisibility(View.VISIBLE);
                                MainActivity.selectall.setVisibility(View.GONE);
                                StatusFragment.this.recyclerView.setVisibility(View.GONE);
                                return;
                            }
                            StatusFragment.this.recyclerView.setVisibility(View.VISIBLE);
                            MainActivity.selectall.setVisibility(View.VISIBLE);
                            StatusFragment.this.helpLayout.setVisibility(View.GONE);
                            // Every load builds a new adapter over the list it filled and
                            // replaces the previous one.
                            StatusFragment.this.adapter = new StatusPictureAdapter(StatusFragment.this.context, list, StatusFragment.this.listener, StatusFragment.this.activity);
                            StatusFragment.this.recyclerView.setAdapter(StatusFragment.this.adapter);
                            // Two columns; a new layout manager is set on every load.
                            GridLayoutManager mLayoutManager = new GridLayoutManager(StatusFragment.this.context, 2);
                            StatusFragment.this.recyclerView.setLayoutManager(mLayoutManager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.execute(new Void[0]);
            } else {
                // No listing: the same empty state as an empty folder, skipped when the views are
                // not yet bound.
                try {
                    if (this.recyclerView != null) {
                        this.recyclerView.setVisibility(View.GONE);
                        this.helpLayout.setVisibility(View.VISIBLE);
                        MainActivity.selectall.setVisibility(View.GONE);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } else {
            try {
                if (this.recyclerView != null) {
                    this.recyclerView.setVisibility(View.GONE);
                    this.helpLayout.setVisibility(View.VISIBLE);
                    MainActivity.selectall.setVisibility(View.GONE);
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        // Runs right after the task is queued, so the Snackbar can appear before the grid fills,
        // and only when the fragment has an activity.
        if (!isPackageInstalled("com.whatsapp")) {
            if (getActivity() != null) {
                Snackbar.make(getActivity().findViewById(android.R.id.content), "Whatsapp not installed", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Like loadStatusesForCount, but keeps only files whose names end with type: type .mp4 keeps
     * clip.mp4 and drops a.jpg. onResume calls it when Utils.type is neither empty nor all.
     */
    @SuppressLint("ResourceType")
    public void loadStatusesOfType(final String type) {
        this.statusList = new ArrayList<>();
        this.statusPath = "";
        File file;
        // Utils.whatsAppSource picks the source folder: 0 and 1 select the first two, and any other
        // value selects the third.
        if (Utils.whatsAppSource == 0) {
            String str2;
            // For the first source, the fixed path is only tested; when it exists the path used is
            // rebuilt from the external storage directory.
            if (new File("/storage/emulated/0/WhatsApp/Media/.Statuses/").exists()) {
                StringBuilder sb = new StringBuilder();
                sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                sb.append("/WhatsApp/Media/.Statuses/");
                str2 = sb.toString();
            } else {
                str2 = "/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/.Statuses/";
            }
            // Stored in the field because the background task reads statusPath to build each
            // file's path.
            this.statusPath = str2;
            file = new File(this.statusPath);
        } else if (Utils.whatsAppSource == 1) {
            String str3;
            // Same two-step choice for the second source: a path built from external storage when
            // the fixed folder exists, else a fallback under Android/Media.
            if (new File("/storage/emulated/0/GBWhatsApp/Media/.Statuses/").exists()) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                sb2.append("/GBWhatsApp/Media/.Statuses/");
                str3 = sb2.toString();
            } else {
                str3 = "/storage/emulated/0/Android/Media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses/";
            }
            this.statusPath = str3;
            file = new File(this.statusPath);
        } else {
            String str4;
            // Same two-step choice for the third source, reached by any source value other than 0
            // or 1.
            if (new File("/storage/emulated/0/WhatsApp Business/Media/.Statuses/").exists()) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                sb3.append("/WhatsApp Business/Media/.Statuses/");
                str4 = sb3.toString();
            } else {
                str4 = "/storage/emulated/0/Android/Media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/";
            }
            this.statusPath = str4;
            file = new File(this.statusPath);
        }

        // A missing folder shows the help layout instead of scanning.
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            // Holds the last built path written by the task.
            final String[] strArr = {""};
            if (listFiles != null) {
                new AsyncTask<Void, Void, Void>() {
                    // The list this load fills and shows, kept even when a later load replaces the field.
                    final ArrayList<ModelStatus> list = StatusFragment.this.statusList;
                    public Void doInBackground(Void... voidArr) {
                        // listFiles was checked for null before the task was made, so the loop
                        // needs no null check.
                        File[] fileArr = listFiles;
                        if (fileArr.length != 0) {
                            for (File file : fileArr) {
                                // A plain, case-sensitive suffix match on the raw type string:
                                // type .mp4 does not keep CLIP.MP4.
                                if (file.getName().endsWith(type)) {
                                    StringBuilder sb = new StringBuilder();
                                    // Read when the task runs, not when it was queued; the folder
                                    // already ends with a separator, so the name is appended
                                    // directly.
                                    sb.append(StatusFragment.this.statusPath);
                                    sb.append(file.getName());
                                    strArr[0] = sb.toString();
                                    // Four characters are cut whatever type is: with type .jpg,
                                    // a.jpg gives the title a.
                                    ModelStatus status = new ModelStatus(strArr[0], file.getName().substring(0, file.getName().length() - 4), 0);
                                    list.add(status);
                                }
                            }
                            // Reversed once after filtering, as in the other loads.
                            Collections.reverse(list);
                        }
                        return null;
                    }

                    public void onPostExecute(Void voidR) {
                        super.onPostExecute(voidR);
                        try {
                            if (StatusFragment.this.recyclerView == null) {
                                return;
                            }
                            // Empty after filtering, the empty state is shown even if the folder
                            // holds files of other types.
                            if (list.toArray().length <= 0) {
                                MainActivity.selectall.setVisibility(View.GONE);
                                StatusFragment.this.helpLayout.setVisibility(View.VISIBLE);
                                StatusFragment.this.recyclerView.setVisibility(View.GONE);
                                return;
                            }
                            MainActivity.selectall.setVisibility(View.VISIBLE);
                            StatusFragment.this.recyclerView.setVisibility(View.VISIBLE);
                            StatusFragment.this.helpLayout.setVisibility(View.GONE);
                            // A fresh adapter over the list this task filled replaces the older
                            // one.
                            StatusFragment.this.adapter = new StatusPictureAdapter(StatusFragment.this.context, list, StatusFragment.this.listener, StatusFragment.this.activity);
                            StatusFragment.this.recyclerView.setAdapter(StatusFragment.this.adapter);
                            // A two-column grid is set anew each time.
                            GridLayoutManager mLayoutManager = new GridLayoutManager(StatusFragment.this.context, 2);
                            StatusFragment.this.recyclerView.setLayoutManager(mLayoutManager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.execute(new Void[0]);
            } else {
                try {
                    // Guarded by helpLayout rather than recyclerView; both are bound together. The
                    // help layout replaces the grid and selectall is hidden.
                    if (this.helpLayout != null) {
                        this.recyclerView.setVisibility(View.GONE);
                        this.helpLayout.setVisibility(View.VISIBLE);
                        MainActivity.selectall.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                // Folder missing: the empty state is shown if the views are bound.
                if (this.helpLayout != null) {
                    this.recyclerView.setVisibility(View.GONE);
                    this.helpLayout.setVisibility(View.VISIBLE);
                    MainActivity.selectall.setVisibility(View.GONE);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // The package checked matches the folder chosen by Utils.whatsAppSource, and the check runs
        // whether or not files were found.
        if (Utils.whatsAppSource == 0) {
            if (!isPackageInstalled("com.whatsapp")) {
                if (getActivity() != null) {
                    Snackbar.make(getActivity().findViewById(android.R.id.content), "Whatsapp Not Installed", Snackbar.LENGTH_SHORT).show();
                }
            }
        } else if (Utils.whatsAppSource == 1) {
            // The second source's package; the last branch below covers every other source value.
            if (!isPackageInstalled("com.gbwhatsapp")) {
                if (getActivity() != null) {
                    Snackbar.make(getActivity().findViewById(android.R.id.content), "GBWhatsapp Not Installed", Snackbar.LENGTH_SHORT).show();
                }
            }
        } else if (!isPackageInstalled("com.whatsapp.w4b")) {
            if (getActivity() != null) {
                Snackbar.make(getActivity().findViewById(android.R.id.content), "Bussiness Whatsapp Not Installed", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Lists every .jpg, gif or .mp4 file from the folder chosen by Utils.whatsAppSource. onResume
     * calls it when Utils.type is empty or all, so all three kinds are shown.
     */
    @SuppressLint("ResourceType")
    public void loadStatusesForCount() {
        this.statusList = new ArrayList<>();
        File file;
        this.statusPath = "";
        // The folder choice matches loadStatusesOfType: 0, 1, or any other value.
        if (Utils.whatsAppSource == 0) {
            String str;
            if (new File("/storage/emulated/0/WhatsApp/Media/.Statuses/").exists()) {
                StringBuilder sb = new StringBuilder();
                sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                sb.append("/WhatsApp/Media/.Statuses/");
                str = sb.toString();
            } else {
                str = "/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/.Statuses/";
            }
            // Kept in the field for the task, which appends names to it.
            this.statusPath = str;
            file = new File(this.statusPath);
        } else if (Utils.whatsAppSource == 1) {
            String str2;
            if (new File("/storage/emulated/0/GBWhatsApp/Media/.Statuses/").exists()) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                sb2.append("/GBWhatsApp/Media/.Statuses/");
                str2 = sb2.toString();
            } else {
                str2 = "/storage/emulated/0/Android/Media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses/";
            }
            this.statusPath = str2;
            file = new File(this.statusPath);
        } else {
            String str3;
            if (new File("/storage/emulated/0/WhatsApp Business/Media/.Statuses/").exists()) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                sb3.append("/WhatsApp Business/Media/.Statuses/");
                str3 = sb3.toString();
            } else {
                str3 = "/storage/emulated/0/Android/Media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/";
            }
            this.statusPath = str3;
            file = new File(this.statusPath);
        }

        // Missing folder: the help layout is shown instead of a scan.
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            final String[] strArr = {""};
            // A null listing falls to the else branch and shows the empty state.
            if (listFiles != null) {
                new AsyncTask<Void, Void, Void>() {
                    // The list this load fills and shows, kept even when a later load replaces the field.
                    final ArrayList<ModelStatus> list = StatusFragment.this.statusList;
                    public Void doInBackground(Void... voidArr) {
                        File[] fileArr = listFiles;
                        if (fileArr.length != 0) {
                            for (File file : fileArr) {
                                // The same three-suffix filter as the first-source load.
                                if (file.getName().endsWith(".jpg") || file.getName().endsWith("gif") || file.getName().endsWith(".mp4")) {
                                    StringBuilder sb = new StringBuilder();
                                    // statusPath is read when the task runs and ends with a
                                    // separator: folder .../.Statuses/ and name b.mp4 give
                                    // .../.Statuses/b.mp4.
                                    sb.append(StatusFragment.this.statusPath);
                                    sb.append(file.getName());
                                    strArr[0] = sb.toString();
                                    // The title drops the last four characters, so b.mp4 gives b.
                                    ModelStatus status = new ModelStatus(strArr[0], file.getName().substring(0, file.getName().length() - 4), 0);
                                    list.add(status);
                                }
                            }
                            // Reversed once, after every kept file is added.
                            Collections.reverse(list);
                        }
                        return null;
                    }

                    public void onPostExecute(Void voidR) {
                        super.onPostExecute(voidR);
                        try {
                            // If the view is unbound, the list is filled but never shown.
                            if (StatusFragment.this.recyclerView == null) {
                                return;
                            }
                            // With no file of the three kinds, the empty state is shown.
                            if (list.toArray().length <= 0) {
                                StatusFragment.this.helpLayout.setVisibility(View.VISIBLE);
                                MainActivity.selectall.setVisibility(View.GONE);
                                StatusFragment.this.recyclerView.setVisibility(View.GONE);
                                return;
                            }
                            StatusFragment.this.recyclerView.setVisibility(View.VISIBLE);
                            MainActivity.selectall.setVisibility(View.VISIBLE);
                            StatusFragment.this.helpLayout.setVisibility(View.GONE);
                            // A new adapter over this task's list, with the fragment's listener
                            // and activity.
                            StatusFragment.this.adapter = new StatusPictureAdapter(StatusFragment.this.context, list, StatusFragment.this.listener, StatusFragment.this.activity);
                            StatusFragment.this.recyclerView.setAdapter(StatusFragment.this.adapter);
                            GridLayoutManager mLayoutManager = new GridLayoutManager(StatusFragment.this.context, 2);
                            StatusFragment.this.recyclerView.setLayoutManager(mLayoutManager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.execute(new Void[0]);
            } else {
                try {
                    // No listing: the empty state, skipped when the help layout is not bound.
                    if (this.helpLayout != null) {
                        this.recyclerView.setVisibility(View.GONE);
                        this.helpLayout.setVisibility(View.VISIBLE);
                        MainActivity.selectall.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                if (this.helpLayout != null) {
                    this.recyclerView.setVisibility(View.GONE);
                    this.helpLayout.setVisibility(View.VISIBLE);
                    MainActivity.selectall.setVisibility(View.GONE);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // The package check follows the source value and runs whether or not files were found.
        if (Utils.whatsAppSource == 0) {
            if (!isPackageInstalled("com.whatsapp")) {
                if (getActivity() != null) {
                    Snackbar.make(getActivity().findViewById(android.R.id.content), "Whatsapp Not Installed", Snackbar.LENGTH_SHORT).show();
                }
            }
        } else if (Utils.whatsAppSource == 1) {
            if (!isPackageInstalled("com.gbwhatsapp")) {
                if (getActivity() != null) {
                    Snackbar.make(getActivity().findViewById(android.R.id.content), "GBWhatsapp Not Installed", Snackbar.LENGTH_SHORT).show();
                }
            }
        } else if (!isPackageInstalled("com.whatsapp.w4b")) {
            if (getActivity() != null) {
                Snackbar.make(getActivity().findViewById(android.R.id.content), "Bussiness Whatsapp Not Installed", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stores the context before any view callback, so loads and adapters can use it.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Inflates without attaching; the fragment manager adds the returned view to the container.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
    }

    /**
     * Reloads on every resume while the fragment is marked visible. An empty or all Utils.type
     * loads all three kinds; any other value, such as .jpg, is used as a suffix filter.
     */
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            if (Utils.type.equals("") || Utils.type.equals("all")) {
                loadStatusesForCount();
            } else {
                loadStatusesOfType(Utils.type);
            }
        }
    }

    /**
     * When the fragment becomes visible while resumed and holding a view, onResume is called
     * directly so the grid reloads; otherwise the reload waits for the fragment's own onResume.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null && isVisibleToUser && isResumed()) {
            onResume();
        }
    }
}
