/*
 * Backs a grid as a BaseAdapter: getCount and getView read the two parallel arrays by position.
 * getItem and getItemId return fixed values, so callers can identify a cell by its position alone.
 */
package com.dorraro.downloader.video.image.saver.ad_text.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorraro.downloader.video.image.saver.R;

/**
 * Grid adapter pairing each label in mNames with the drawable id at the same index in mIcons. The
 * count comes from mNames alone, so mIcons must be at least as long.
 */
public class Adapter_EmoticonCategories extends BaseAdapter {
    public Context mContext;
    public String[] mNames;
    public int[] mIcons;

    public Adapter_EmoticonCategories(Context context, String[] names, int[] icons) {
        this.mContext = context;
        this.mNames = names;
        this.mIcons = icons;
    }

    @Override
    public int getCount() {
        // An empty names array gives an empty grid, whatever mIcons holds.
        return mNames.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call, so the recycled view argument is not used.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview, null);
        ((ImageView) itemView.findViewById(R.id.image)).setImageDrawable(mContext.getDrawable(mIcons[i]));
        ((TextView) itemView.findViewById(R.id.name)).setText(mNames[i]);
        // Set on the card of every newly inflated cell, since no view is ever reused here.
        itemView.findViewById(R.id.card_emoji).setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        return itemView;
    }
}
