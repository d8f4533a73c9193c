/*
 * Builds a list screen of saved favourites. When the view is created, it reads the favourites
 * through a Utils_SharedPreference instance, using the context stored in onAttach. It shows them
 * in a vertical RecyclerView and reveals a "no favourites" text view when there are none. The list
 * is read once per view creation, so changes made while this view exists appear only after the
 * view is rebuilt.
 */
package com.dorraro.downloader.video.image.saver.ad_text.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.adapters.Adapter_Fav;
import com.dorraro.downloader.video.image.saver.ad_text.model.Model_Emoti;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_SharedPreference;

import java.util.List;

public class Fragment_Favourite extends Fragment {
    public Utils_SharedPreference mSharedPreference;
    public TextView mTextView;
    public Context mContext;
    public RecyclerView mRecyclerView;
    public Adapter_Fav mFavAdapter;
    public List<Model_Emoti> mFavorites;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for init, which runs later from onCreateView; onAttach comes before onCreateView
        // in the fragment lifecycle, so mContext is set by then.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emoticons_fragment, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        mSharedPreference = new Utils_SharedPreference();
        mTextView = view.findViewById(R.id.nofavtext);
        // Read a single time here; the result may be null, which the checks below handle.
        mFavorites = mSharedPreference.getFavorites(mContext);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // Tells RecyclerView that its own size does not depend on adapter content, so item changes
        // skip a full re-layout of the list view.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With a null list no adapter is attached and the RecyclerView stays empty, rather than
        // handing null to Adapter_Fav.
        if (mFavorites != null) {
            mFavAdapter = new Adapter_Fav(mContext, mFavorites);
            mRecyclerView.setAdapter(mFavAdapter);
        }
        // Covers both a null list and an empty one; the text is only ever made visible here and
        // never hidden, so its starting visibility comes from the layout.
        if (mFavorites == null || mFavorites.size() == 0) {
            mTextView.setVisibility(View.VISIBLE);
        }
    }
}
