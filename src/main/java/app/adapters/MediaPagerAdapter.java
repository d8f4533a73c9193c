/*
 * Pages over a list of fragments supplied by the caller; the page count and each page come
 * straight from that list, which is kept by reference.
 */
package app.adapters;

import androidx.fragment.app.Fragment;

import java.util.List;

public class MediaPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public MediaPagerAdapter(androidx.fragment.app.FragmentManager fragmentManager, List<Fragment> fragments2) {
        super(fragmentManager);
        this.fragments = fragments2;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
