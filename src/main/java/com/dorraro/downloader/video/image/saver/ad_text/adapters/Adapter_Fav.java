/*
 * Binds each Model_Emoti of the favourites list to a row with its name, a 1-based number and three
 * buttons. The copy and share listeners get a per-row Utils_CopyHandler, and the heart listener
 * gets this adapter. The list is held by reference, so remove also changes the caller's list, and
 * the full rebind after it renumbers the rows and refreshes the positions handed to the heart
 * listeners.
 */
package com.dorraro.downloader.video.image.saver.ad_text.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.model.Model_Emoti;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_CopyHandler;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_SharedPreference;

import app.click.listeners.CopyEmotiNameClickListener;
import app.click.listeners.FavoriteRemoveClickListener;
import app.click.listeners.ShareEmotiNameClickListener;

import java.util.List;

/**
 * Lists the saved favourites with copy, share and a filled heart that removes the favourite.
 */
public class Adapter_Fav extends RecyclerView.Adapter<Adapter_Fav.ViewHolder> {
    public Context mContext;
    /**
     * Assigned, not copied, so changes made elsewhere show only after a notify call on this
     * adapter.
     */
    public List<Model_Emoti> mFavItemList;
    public Utils_SharedPreference mSharedPreference = new Utils_SharedPreference();

    public Adapter_Fav(Context context, List<Model_Emoti> favItemList) {
        this.mContext = context;
        this.mFavItemList = favItemList;
    }

    @Override
    public int getItemCount() {
        return mFavItemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Model_Emoti model = mFavItemList.get(position);
        holder.text.setText(model.getName());
        // The selected state is what lets a single-line TextView scroll a long name as a marquee,
        // when the layout enables marquee.
        holder.text.setSelected(true);
        // Numbering starts at 1, so position 0 shows 1.
        holder.number.setText(String.valueOf(position + 1));
        Utils_CopyHandler copyHandler = new Utils_CopyHandler(mContext);
        holder.copy.setOnClickListener(new CopyEmotiNameClickListener(copyHandler, model));
        holder.share.setOnClickListener(new ShareEmotiNameClickListener(copyHandler, model));
        // Every listed row is a favourite, so the heart starts filled.
        holder.favBtn.setImageResource(R.drawable.favourite_icon_fill);
        // The tag records the filled state on the button itself, next to the image.
        holder.favBtn.setTag("red");
        // The listener keeps the position from bind time. Because remove rebinds every row, that
        // position is refreshed after each removal.
        holder.favBtn.setOnClickListener(new FavoriteRemoveClickListener(this, holder, position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_emogyicons, parent, false));
    }

    /**
     * Drops the first row equal to model and rebinds the rest.
     */
    public void remove(Model_Emoti model) {
        // List.remove(Object) matches by equals, so with duplicates only the first is removed. If
        // model is absent nothing is removed, but the rows still rebind.
        mFavItemList.remove(model);
        // All rows rebind, so the numbers close the gap: removing the second of three rows makes
        // the old third row show 2.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public TextView number;
        public ImageButton copy;
        public ImageButton share;
        public ImageButton favBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.emoti);
            number = itemView.findViewById(R.id.numtxt);
            copy = itemView.findViewById(R.id.copy2);
            share = itemView.findViewById(R.id.btn_share2);
            favBtn = itemView.findViewById(R.id.favBtn);
        }
    }
}
