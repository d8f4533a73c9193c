/*
 * Keeps one path list, filePaths, which it shares by reference with InstaDownloadAdapter.
 * loadFiles rebuilds that list whenever the fragment resumes or its visibility hint turns true.
 * loadFiles lists a fixed folder under external storage, sorts it newest first and shows or hides
 * emptyView to match. The adapter reports taps back through onPositionChanged, which starts
 * Activity_View_Image with the whole list and the tapped index, so an index means the file at that
 * place in loadFiles' ordering.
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

/**
 * Shows every file in the saver directory in a three-column grid. Tapping an item opens the viewer
 * at that position.
 */
public class FacebookSavedFragment extends Fragment implements PositionListener {
    public static final int DEFAULT_VALUE = 0;

    public RecyclerView recyclerView;



    /**
     * The adapter holds this same list instance, so loads clear and refill it in place and never
     * replace it.
     */
    public ArrayList<String> filePaths = new ArrayList();

    public InstaDownloadAdapter adapter;

    public LinearLayout emptyView;
    /**
     * Empty public constructor, since the framework recreates fragments through it.
     */
    public FacebookSavedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fb_download_fragment, container, false);
        // This clears the host activity's window background, not only this fragment's.
        getActivity().getWindow().setBackgroundDrawable(null);
        recyclerView = (RecyclerView) v.findViewById(R.id.rvfb);
        emptyView = v.findViewById(R.id.txtnodata);
        // With three columns, index 4 sits in the second row, second column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new InstaDownloadAdapter(getActivity(), filePaths, this);
        recyclerView.setAdapter(adapter);
        return v;
    }

    @Override
    public void onPositionChanged(int position) {
        // Nothing opens while the list is empty.
        if (filePaths.size() == 0)
            return;
        Intent intent = new Intent(getActivity(), Activity_View_Image.class);
        // The full path list goes as a Serializable extra under "arraylist", with the tapped index
        // under "pos".
        intent.putExtra("arraylist", filePaths);
        intent.putExtra("pos", position);
        // With these flags an Activity_View_Image already in the task is moved to the front, and
        // the switch is not animated.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }


    public void loadFiles() {
        try {

            if (filePaths != null)
                filePaths.clear();

            // Unlike the status list, no extension filter is applied, so every entry in the
            // directory is listed.
            File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "WhatsAppInstaStatuses/Facebook_Saver");
            // If the directory is missing or cannot be listed, the list stays cleared and is shown
            // empty.
            File[] files = directory.listFiles();
            if (files != null) {
                // Index 0 becomes the most recently modified file: files modified at 5000 and 3000
                // ms come out in that order.
                Arrays.sort(files, FacebookSavedDateComparator.INSTANCE);
                for (File file : files) {
                    filePaths.add(file.getAbsolutePath());
                }
            }
            // Before onCreateView emptyView is null, so an early call throws here and the catch
            // leaves the list filled but the adapter not notified.
            if (filePaths.size() == 0)
                emptyView.setVisibility(View.VISIBLE);
            else
                emptyView.setVisibility(View.GONE);

            // The adapter already holds filePaths, so a notify is all it needs to show the
            // refilled list.
            if (adapter != null)
                adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any failure silently ends the load, which can leave the list partly filled.
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFiles();
    }

    /**
     * This can load on top of onResume. Each load clears the list first, so entries are not
     * duplicated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the hint turns true the list reloads, even if onResume has not run again.
        if (isVisibleToUser) {
            loadFiles();
        }
    }
}
