/*
 * Item count and cell texts come straight from mItems. Each bind attaches a fresh
 * StylerItemClickListener built from this adapter, the holder and the position.
 */
package com.dorraro.downloader.video.image.saver.ad_text.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.interfaces.Interface_RecyclerViewItem;

import app.click.listeners.StylerItemClickListener;

/**
 * Grid of the emoji sheet: one string of mItems per cell, a tap hands it to mRecyclerViewItem.
 */
public class Adapter_Styler extends RecyclerView.Adapter<Adapter_Styler.StylersViewHolder> {
    /**
     * The array cannot grow or shrink, so the cell count stays fixed unless mItems itself is
     * replaced.
     */
    public String[] mItems;
    public Interface_RecyclerViewItem mRecyclerViewItem;

    public Adapter_Styler(String[] items, Interface_RecyclerViewItem recyclerViewItem) {
        this.mItems = items;
        this.mRecyclerViewItem = recyclerViewItem;
    }

    @Override
    public int getItemCount() {
        return mItems.length;
    }

    @Override
    public void onBindViewHolder(@NonNull StylersViewHolder holder, int position) {
        holder.item.setText(mItems[position]);
        holder.itemView.setOnClickListener(new StylerItemClickListener(this, holder, position));
    }

    @NonNull
    @Override
    public StylersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No context is stored, so the inflater takes the parent's context.
        return new StylersViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_styler, parent, false));
    }

    public static class StylersViewHolder extends RecyclerView.ViewHolder {
        public TextView item;

        public StylersViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.styler_item);
        }
    }
}
