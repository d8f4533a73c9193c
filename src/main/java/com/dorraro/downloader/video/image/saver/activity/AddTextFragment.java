/*
 * Shows a text-tools screen whose chip navigation bar swaps one of three child fragments into the
 * container view. onCreateView inflates the layout, wires views and the bar in init, then loads
 * the stylish-text fragment. Each selection builds a new fragment instance, so the child screens
 * keep no state across switches.
 */
package com.dorraro.downloader.video.image.saver.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ismaeldivita.chipnavigation.ChipNavigationBar;
import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Favourite;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Floating;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_StylishText;

import app.listeners.HelpClickListener;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class AddTextFragment extends Fragment implements ChipNavigationBar.OnItemSelectedListener {
    public TextView mName;
    public ChipNavigationBar mNavBar;
    public TextView tv_sty;
    public RelativeLayout topll;

    /**
     * Uses the child fragment manager, so the nested fragments live and die with this fragment. A
     * null argument, from an unmatched menu id, does nothing.
     */
    private void loadFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.commit();
        }
    }

    /**
     * Hides the top bar, shows the styled title and marks the home chip selected, with this
     * fragment registered as the selection listener.
     */
    public void init(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "id");
        bundle.putString("item_name", "main_activity");
        bundle.putString("content_type", "activity");
        mName = view.findViewById(R.id.name);
        mNavBar = view.findViewById(R.id.chipnav);
        topll = view.findViewById(R.id.topll);
        tv_sty = view.findViewById(R.id.tv_sty);
        topll.setVisibility(View.GONE);
        tv_sty.setVisibility(View.VISIBLE);
        mNavBar.setOnItemSelectedListener(this);
        // The listener is set on the line before, so the selection happens after it is in place.
        mNavBar.setItemSelected(R.id.home, true, true);
        view.findViewById(R.id.about).setOnClickListener(new HelpClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_activity, container, false);
        init(view);
        loadFragment(new Fragment_StylishText());
        return view;
    }

    @Override
    public void onItemSelected(int i) {
        Fragment fragment = null;
        switch (i) {
            default:
                break;
            case R.id.favourite:
                mName.setText("Favourite");
                fragment = new Fragment_Favourite();
                break;
            case R.id.home:
                mName.setText("Home");
                fragment = new Fragment_StylishText();
                break;
            case R.id.floatmenu:
                mName.setText("Floating Bubble");
                fragment = new Fragment_Floating();
                break;
        }
        loadFragment(fragment);
    }
}
