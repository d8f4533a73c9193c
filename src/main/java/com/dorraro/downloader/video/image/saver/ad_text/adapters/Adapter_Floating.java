package com.dorraro.downloader.video.image.saver.ad_text.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_CopyHandler;

import app.click.listeners.FloatingCopyClickListener;

import java.util.ArrayList;

/**
 * Shows the strings passed to setData, numbered from 1, each with a copy button.
 */
public class Adapter_Floating extends RecyclerView.Adapter<Adapter_Floating.ViewHolder> {
    public Context mContext;
    public ArrayList<String> stringArrayList=new ArrayList<>();

    public Adapter_Floating(Context context) {
        mContext = context;

    }

    @Override
    public int getItemCount() {
        return stringArrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The copy listener gets the string from the data list, not from the TextView.
        String text = stringArrayList.get(position);

        holder.textView.setText(stringArrayList.get(position));
        // Position 0 shows as "1".
        holder.count.setText(String.valueOf(position+1));

        Utils_CopyHandler copyHandler = new Utils_CopyHandler(mContext);
        holder.imgCopy.setOnClickListener(new FloatingCopyClickListener(copyHandler, text));

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_style_floating, parent, false));
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list show
     * only after another setData. A null argument throws after the old rows are already cleared.
     */
    public void setData(ArrayList<String> arrayList) {
        stringArrayList.clear();
        stringArrayList.addAll(arrayList);
        notifyDataSetChanged();
    }

    // Provide a direct reference to each of the views within a data item and Used to cache the views within the item layout for fast access
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView,count;
        public View imgCopy;

        // We also create a constructor that accepts the entire item row and does the view lookups to find each subview
        public ViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used to access the context from any ViewHolder instance.
            super(itemView);

            textView = itemView.findViewById(R.id.txt_result);
            count=itemView.findViewById(R.id.numflo);
            imgCopy = itemView.findViewById(R.id.btn_copy);
        }
    }
}
