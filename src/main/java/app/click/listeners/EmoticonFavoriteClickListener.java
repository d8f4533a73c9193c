/*
 * Toggles an emoticon's favourite state when its button is tapped, using the button's tag as the
 * current state. A tag equal to "grey", in any letter case, means not yet a favourite; any other
 * tag means it is one. The item at the captured position is added to or removed from the adapter's
 * shared preference store, then the tag and icon are flipped to match.
 */
package app.click.listeners;

import android.view.View;
import android.widget.ImageButton;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.adapters.Adapter_Emoticons;

public final class EmoticonFavoriteClickListener implements View.OnClickListener {
    public final Adapter_Emoticons adapter;
    public final Adapter_Emoticons.MyViewHolder holder;
    public final int position;

    public EmoticonFavoriteClickListener(Adapter_Emoticons adapter_Emoticons, Adapter_Emoticons.MyViewHolder myViewHolder, int i) {
        this.adapter = adapter_Emoticons;
        this.holder = myViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Adapter_Emoticons adapter_Emoticons = this.adapter;
        Adapter_Emoticons.MyViewHolder myViewHolder = this.holder;
        ImageButton favBtn;
        int iconRes;
        // The button's tag tracks whether the item is currently a favourite
        if (myViewHolder.favBtn.getTag().toString().equalsIgnoreCase("grey")) {
            // The position was captured when the listener was built, so if the list has changed
            // since binding, this picks whatever item now sits at that index.
            adapter_Emoticons.mSharedPreference.addFavorite(adapter_Emoticons.mContext, adapter_Emoticons.mEmotiModels.get(this.position));
            myViewHolder.favBtn.setTag("red");
            favBtn = myViewHolder.favBtn;
            iconRes = R.drawable.favourite_icon_fill;
        } else {
            adapter_Emoticons.mSharedPreference.removeFavorite(adapter_Emoticons.mContext, adapter_Emoticons.mEmotiModels.get(this.position));
            myViewHolder.favBtn.setTag("grey");
            favBtn = myViewHolder.favBtn;
            iconRes = R.drawable.favourite_icon;
        }
        // Each branch only chooses the button and icon, so the image is set once here, after the
        // tag has already been switched.
        favBtn.setImageResource(iconRes);
    }
}
