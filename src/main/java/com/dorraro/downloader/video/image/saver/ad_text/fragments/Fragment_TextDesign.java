/*
 * Lists text-art strings in a vertical RecyclerView. getList wraps each string from Class_Arts in
 * a Model_list, and Adapter_Text receives that list together with the host activity captured in
 * onAttach. The list is rebuilt every time onCreateView runs.
 */
package com.dorraro.downloader.video.image.saver.ad_text.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.Class_Arts;
import com.dorraro.downloader.video.image.saver.ad_text.adapters.Adapter_Text;
import com.dorraro.downloader.video.image.saver.ad_text.model.Model_list;

import java.util.ArrayList;

public class Fragment_TextDesign extends Fragment {

    public Activity mContext;

    private void init(View view) {

        // Clears the host window's background drawable. This affects the whole activity, not only
        // this fragment.
        getActivity().getWindow().setBackgroundDrawable(null);
        RecyclerView recyclerView = view.findViewById(R.id.textdesignre);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);

        // mContext must already be set by onAttach, since both the layout manager and the adapter
        // take it.
        Adapter_Text adapter = new Adapter_Text(getList(), mContext);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Keeps the order that Class_Arts returns; an empty source gives an empty list and an empty
     * RecyclerView.
     */
    private ArrayList<Model_list> getList() {

        ArrayList<Model_list> list = new ArrayList<>();
        Class_Arts arts = new Class_Arts();
        ArrayList<String> array = arts.get();
        for (int i = 0; i < array.size(); i++) {
            list.add(new Model_list(array.get(i)));
        }
        return list;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_design_fragment,container,false);
        init(view);
        return view;
    }
}
