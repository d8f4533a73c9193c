package com.dorraro.downloader.video.image.saver.ad_text.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_CopyHandler;

import app.click.listeners.CopyTextBasicClickListener;
import app.click.listeners.DecorationStyleClickListener;
import app.click.listeners.ShareTextBasicClickListener;

import java.util.ArrayList;

/**
 * Lists decorated variants of a text, numbered from 1, with copy, share and a row tap that opens
 * the style sheet. Used by the decoration, emoji text and pro name tools.
 */
public class Adapter_Decoration extends RecyclerView.Adapter<Adapter_Decoration.MyViewHolder> {
    public ArrayList<String> mDataList = new ArrayList<>();
    public Context mActivity;

    public Adapter_Decoration(Context activity) {
        this.mActivity = activity;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.description.setText(mDataList.get(position));
        holder.number.setText(String.valueOf(position + 1));
        Utils_CopyHandler copyHandler = new Utils_CopyHandler(mActivity);
        final String text = holder.description.getText().toString();
        holder.copy.setOnClickListener(new CopyTextBasicClickListener(copyHandler, text));
        holder.share.setOnClickListener(new ShareTextBasicClickListener(copyHandler, text));
        holder.layout.setOnClickListener(new DecorationStyleClickListener(this, text));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new MyViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_adapter_font, parent, false));
    }

    /**
     * Replaces the rows with a copy of arrayList.
     */
    public void setData(ArrayList<String> arrayList) {
        mDataList.clear();
        mDataList.addAll(arrayList);
        notifyDataSetChanged();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView description, number;
        public ImageView copy, share;
        public LinearLayout layout;

        private MyViewHolder(View itemView) {
            super(itemView);
            this.description = itemView.findViewById(R.id.descriptionTV);
            this.number = itemView.findViewById(R.id.txt_number);
            this.copy = itemView.findViewById(R.id.btn_copy);
            this.share = itemView.findViewById(R.id.btn_share);
            this.layout = itemView.findViewById(R.id.linearclick);
        }
    }
}
