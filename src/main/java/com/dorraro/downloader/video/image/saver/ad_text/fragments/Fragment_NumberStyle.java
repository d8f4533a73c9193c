/*
 * Sets up the number-styling screen. It builds Adapter_Number from Utils_NumStyle.digits,
 * Utils_NumStyle.numberStyle and the static mNumberText and mType, then attaches a
 * Utils_NumberEditText watcher to the input field. mNumberAdapter, mNumberText and mType are
 * static, so one copy is shared by all instances and outlives any single view. Each view creation
 * replaces the stored adapter. The close button's click and long-click listeners both receive this
 * fragment.
 */
package com.dorraro.downloader.video.image.saver.ad_text.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.adapters.Adapter_Number;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_NumStyle;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_NumberEditText;

import app.ad_text.listeners.ClearNumberStyleLongClickListener;
import app.ad_text.listeners.DeleteLastCharNumberStyleClickListener;

public class Fragment_NumberStyle extends Fragment {

    public EditText mInputText;
    /**
     * Static and reassigned on every init, so it always refers to the adapter of the most recently
     * built view.
     */
    public static Adapter_Number mNumberAdapter;
    public Context mContext;
    /**
     * Starts as all ten digits; being static, any value assigned to it persists across fragment
     * instances and is what the next view's adapter is built with.
     */
    public static String mNumberText = "0123456789";
    /**
     * Static like mNumberText; its value at init time is the one passed to the adapter.
     */
    public static int mType = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.number_style_fragment, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        getActivity().getWindow().setBackgroundDrawable(null);
        mInputText = view.findViewById(R.id.inputtext_stylish);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter takes the current values of mNumberText and mType when it is built, so
        // later changes to them do not reach this adapter.
        mNumberAdapter = new Adapter_Number(mContext, Utils_NumStyle.digits, Utils_NumStyle.numberStyle, mNumberText, mType);
        recyclerView.setAdapter(mNumberAdapter);
        // The watcher is built with no arguments, so it receives no reference to this fragment,
        // field or adapter.
        mInputText.addTextChangedListener(new Utils_NumberEditText());
        ImageView close = view.findViewById(R.id.closebtn);
        // The same close button gets separate click and long-click listeners, each given this
        // fragment.
        close.setOnClickListener(new DeleteLastCharNumberStyleClickListener(this));
        close.setOnLongClickListener(new ClearNumberStyleLongClickListener(this));
    }
}
