/*
 * Keeps its own list of styled strings, filled by setData. Each bind shows a string with a 1-based
 * count and gives the row and its copy button one shared ProcessTextClickListener, built from this
 * adapter and that string. The selection callback is a public field of the adapter passed to that
 * listener.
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
import com.dorraro.downloader.video.image.saver.ad_text.interfaces.Listener_OnTextSelected;

import app.click.listeners.ProcessTextClickListener;

import java.util.ArrayList;

/**
 * Lists a selected text in every style; tapping a row or its copy button copies that style and
 * tells onTextSelected, when one is set.
 */
public class Adapter_StylishProcessText extends RecyclerView.Adapter<Adapter_StylishProcessText.ViewHolder> {
    public Context mContext;
    /**
     * Owned by the adapter and never replaced, only cleared and refilled.
     */
    public ArrayList<String> mStyles = new ArrayList<>();
    public Listener_OnTextSelected onTextSelected;

    public Adapter_StylishProcessText(Context context, Listener_OnTextSelected onTextSelected) {
        this.mContext = context;
        this.onTextSelected = onTextSelected;
    }

    @Override
    public int getItemCount() {
        return mStyles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String text = mStyles.get(position);
        holder.textView.setText(text);
        holder.count.setText(String.valueOf(position + 1));
        // One listener instance serves both views, so tapping the row or the copy button acts the
        // same for this string.
        ProcessTextClickListener listener = new ProcessTextClickListener(this, text);
        holder.itemView.setOnClickListener(listener);
        holder.copy.setOnClickListener(listener);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_style_floating, parent, false));
    }

    /**
     * Replaces the rows with a copy of styles.
     */
    public void setData(ArrayList<String> styles) {
        // Because the list is cleared first, styles must not be mStyles itself, or the rows end up
        // empty. An empty styles list also leaves no rows.
        mStyles.clear();
        mStyles.addAll(styles);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView, count;
        public View copy;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txt_result);
            count = itemView.findViewById(R.id.numflo);
            copy = itemView.findViewById(R.id.btn_copy);
        }
    }
}
