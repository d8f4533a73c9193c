/*
 * Lists strings in rows that show the text, its 1-based number, and copy and share buttons, and
 * passes a tap on the row body to a style listener along with this adapter. setData replaces the
 * whole list and redraws every row. The adapter keeps its own list and copies the caller's entries
 * into it, so the caller's list can change later without affecting the rows.
 */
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

import app.click.listeners.FontCopyClickListener;
import app.click.listeners.FontShareClickListener;
import app.click.listeners.FontStyleClickListener;

import java.util.ArrayList;

public class Adapter_Font extends RecyclerView.Adapter<Adapter_Font.MyViewHolder> {
    public ArrayList<String> mDataList = new ArrayList<>();
    public Context mContext;

    public Adapter_Font(Context context) {
        this.mContext = context;

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.description.setText(mDataList.get(position));
        holder.description.setSelected(true);
        holder.number.setText(String.valueOf(position + 1));
        // One handler is made per bind and shared by this row's copy and share listeners, which
        // receive the text as shown on screen.
        Utils_CopyHandler copyHandler = new Utils_CopyHandler(mContext);
        final String text = holder.description.getText().toString();
        holder.copy.setOnClickListener(new FontCopyClickListener(copyHandler, text));
        holder.share.setOnClickListener(new FontShareClickListener(copyHandler, text));
        holder.layout.setOnClickListener(new FontStyleClickListener(this,text));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_adapter_font, parent, false));
    }

    /**
     * The list is cleared before adding, so an empty arrayList leaves no rows, while a null one
     * throws from addAll after the list has already been cleared.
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

        /**
         * Private, so only the enclosing adapter's onCreateViewHolder can build holders.
         */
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
