/*
 * Shows a screen with a single button whose click handling goes to a FloatingShortcutClick built
 * with this fragment, after clearing the host window's background.
 */
package com.dorraro.downloader.video.image.saver.ad_text.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorraro.downloader.video.image.saver.R;

import app.ad_text.listeners.FloatingShortcutClick;

public class Fragment_Floating extends Fragment {
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.floating_fragment, container, false);
        click(view);
        return view;
    }

    private void click(View view) {
        // Removes the hosting activity's window background; getActivity() is non-null here because
        // the fragment is attached by the time onCreateView runs.
        getActivity().getWindow().setBackgroundDrawable(null);
        // The listener receives the fragment itself, so it can reach the fragment's members and
        // host.
        view.findViewById(R.id.floatingbutton).setOnClickListener(new FloatingShortcutClick(this));
    }
}
