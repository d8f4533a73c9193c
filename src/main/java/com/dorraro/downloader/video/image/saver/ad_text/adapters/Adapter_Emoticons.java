/*
 * Shows a list of emoticon strings, each row with its 1-based number, copy and share buttons, a
 * tappable card and a favourite button. On each bind the adapter looks the model up in the
 * favourites stored through Utils_SharedPreference. It uses the result to pick the filled or
 * outline icon and to tag the button "red" or "grey", then passes the adapter, holder and position
 * to the favourite listener. add and remove change the backing list, which is the caller's own
 * list, and redraw every row.
 */
package com.dorraro.downloader.video.image.saver.ad_text.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.model.Model_Emoti;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_CopyHandler;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_SharedPreference;

import app.click.listeners.EmoticonCopyClickListener;
import app.click.listeners.EmoticonStyleClickListener;
import app.click.listeners.EmoticonFavoriteClickListener;
import app.click.listeners.EmoticonShareClickListener;

import java.util.Iterator;
import java.util.List;

public class Adapter_Emoticons extends RecyclerView.Adapter<Adapter_Emoticons.MyViewHolder> {
    public Activity mContext;
    public List<Model_Emoti> mEmotiModels;
    public Utils_SharedPreference mSharedPreference = new Utils_SharedPreference();

    public Adapter_Emoticons(List<Model_Emoti> emotiModels, Activity context) {
        this.mEmotiModels = emotiModels;
        this.mContext = context;
    }

    /**
     * Appends to the caller's list itself and rebinds every row, so each visible row reads the
     * favourites again.
     */
    public void add(Model_Emoti model) {
        mEmotiModels.add(model);
        notifyDataSetChanged();
    }

    /**
     * True if a stored favourite equals model. A null favourites list counts as none.
     * Preferences are read again on each call, which is once per bound row.
     */
    public boolean checkFavoriteItem(Model_Emoti model) {
        boolean check = false;
        List<Model_Emoti> favorites = mSharedPreference.getFavorites(mContext);
        if (favorites != null) {
            Iterator<Model_Emoti> it = favorites.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (it.next().equals(model)) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }

    @Override
    public int getItemCount() {
        return mEmotiModels.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int i) {
        final Model_Emoti model = mEmotiModels.get(i);
        holder.emoticons.setText(model.getName());
        holder.emoticons.setSelected(true);
        // Position 0 shows "1" and position 4 shows "5".
        holder.number.setText(String.valueOf(i + 1));
        // The listeners get the text as the TextView displays it, read back after setText, rather
        // than the model.
        final String text = holder.emoticons.getText().toString();
        // A new copy handler is built on each bind and shared by this row's copy and share
        // listeners.
        final Utils_CopyHandler copyHandler = new Utils_CopyHandler(mContext);
        holder.copy.setOnClickListener(new EmoticonCopyClickListener(copyHandler, text));
        holder.share.setOnClickListener(new EmoticonShareClickListener(copyHandler, text));
        holder.cardView.setOnClickListener(new EmoticonStyleClickListener(this, text));

        if (checkFavoriteItem(model)) {
            holder.favBtn.setImageResource(R.drawable.favourite_icon_fill);
            // The tag records which icon is showing: "red" for the filled icon and "grey" for the
            // outline.
            holder.favBtn.setTag("red");
        } else {
            holder.favBtn.setImageResource(R.drawable.favourite_icon);
            holder.favBtn.setTag("grey");
        }
        // Bound last, after the icon and tag already match the stored favourite state.
        holder.favBtn.setOnClickListener(new EmoticonFavoriteClickListener(this, holder, i));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_emogyicons, parent, false));
    }

    /**
     * List.remove drops only the first element equal to model. If none is equal, the list is
     * unchanged but the rows are still redrawn.
     */
    public void remove(Model_Emoti model) {
        mEmotiModels.remove(model);
        notifyDataSetChanged();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView emoticons;
        public TextView number;
        public CardView cardView;

        public ImageButton copy;
        public ImageButton share;

        public ImageButton favBtn;

        public MyViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.numtxt);
            favBtn = itemView.findViewById(R.id.favBtn);
            copy = itemView.findViewById(R.id.copy2);
            share = itemView.findViewById(R.id.btn_share2);
            emoticons = itemView.findViewById(R.id.emoti);
            cardView = itemView.findViewById(R.id.root1);
            // Draws the card with software rendering instead of hardware acceleration.
            cardView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        }
    }
}
