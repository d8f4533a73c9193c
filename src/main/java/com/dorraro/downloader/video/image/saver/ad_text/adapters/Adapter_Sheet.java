/*
 * Shows one symbol of the list per cell, and each bind attaches a fresh SheetItemClickListener
 * built from this adapter, the holder and the position. The callback sits in a public field of the
 * adapter that the listener is given.
 */
package com.dorraro.downloader.video.image.saver.ad_text.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.interfaces.Interface_RecyclerViewItem;

import app.click.listeners.SheetItemClickListener;

import java.util.List;

/**
 * Grid of the symbol sheet: one symbol per cell, a tap hands the symbol to mRecyclerViewItem.
 */
public class Adapter_Sheet extends RecyclerView.Adapter<Adapter_Sheet.MyViewHolder> {
    public Context mContext;
    /**
     * Held by reference, so the grid reflects changes to this list only after a notify call.
     */
    public List<String> mSymbols;
    public Interface_RecyclerViewItem mRecyclerViewItem;

    public Adapter_Sheet(Context context, List<String> symbols, Interface_RecyclerViewItem recyclerViewItem) {
        this.mContext = context;
        this.mSymbols = symbols;
        this.mRecyclerViewItem = recyclerViewItem;
    }

    @Override
    public int getItemCount() {
        return mSymbols.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.symbol.setText(mSymbols.get(position));
        // A new listener is created on each bind with that bind's position, and it replaces the
        // one a reused holder carried.
        holder.itemView.setOnClickListener(new SheetItemClickListener(this, holder, position));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_adapter_sheet, parent, false));
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView symbol;

        public MyViewHolder(View itemView) {
            super(itemView);
            symbol = itemView.findViewById(R.id.sheet_symbol);
        }
    }
}
