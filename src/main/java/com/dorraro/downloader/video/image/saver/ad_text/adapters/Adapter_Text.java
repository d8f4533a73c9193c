/*
 * Binds each Model_list entry by its name only. The copy and share listeners get a
 * Utils_CopyHandler created on each bind from the hosting Activity, plus the row's text. The list
 * is held by reference, so the caller owns its content and must notify the adapter after changing
 * it.
 */
package com.dorraro.downloader.video.image.saver.ad_text.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.model.Model_list;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_CopyHandler;

import app.click.listeners.TextCopyClickListener;
import app.click.listeners.TextShareClickListener;

import java.util.ArrayList;

/**
 * Lists the text-art entries, each with copy and share.
 */
public class Adapter_Text extends RecyclerView.Adapter<Adapter_Text.MyViewHolder> {
    public ArrayList<Model_list> mList;
    /**
     * An Activity is taken rather than a plain Context, and it is used both for inflating and for
     * each copy handler.
     */
    public Activity mContext;

    public Adapter_Text(ArrayList<Model_list> list, Activity context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        String text = mList.get(position).getName();
        holder.art.setText(text);
        // The row text comes from the model, not from the view, and goes to both listeners.
        Utils_CopyHandler copyHandler = new Utils_CopyHandler(mContext);
        holder.copy.setOnClickListener(new TextCopyClickListener(copyHandler, text));
        holder.share.setOnClickListener(new TextShareClickListener(copyHandler, text));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_adapter_text, parent, false));
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView art;
        public View copy, share;

        public MyViewHolder(View itemView) {
            super(itemView);
            art = itemView.findViewById(R.id.txt_art);
            copy = itemView.findViewById(R.id.art_copy);
            share = itemView.findViewById(R.id.art_share);
        }
    }
}
