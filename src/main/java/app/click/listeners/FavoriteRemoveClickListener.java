/*
 * Handles the favourite button in the favourites list. A tag of "grey", in any case, re-adds the
 * item at the captured position to saved favourites and shows the filled icon. Any other tag
 * unfavourites the item, resets the icon, and also drops the item from the adapter, so it leaves
 * the list.
 */
package app.click.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.adapters.Adapter_Fav;

public final class FavoriteRemoveClickListener implements View.OnClickListener {
    public final Adapter_Fav adapter;
    public final Adapter_Fav.ViewHolder holder;
    public final int position;

    public FavoriteRemoveClickListener(Adapter_Fav adapter_Fav, Adapter_Fav.ViewHolder viewHolder, int i) {
        this.adapter = adapter_Fav;
        this.holder = viewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Adapter_Fav adapter_Fav = this.adapter;
        Adapter_Fav.ViewHolder viewHolder = this.holder;
        // The button's tag tracks whether the item is currently a favourite
        if (viewHolder.favBtn.getTag().toString().equalsIgnoreCase("grey")) {
            adapter_Fav.mSharedPreference.addFavorite(adapter_Fav.mContext, adapter_Fav.mFavItemList.get(this.position));
            viewHolder.favBtn.setTag("red");
            viewHolder.favBtn.setImageResource(R.drawable.favourite_icon_fill);
        } else {
            adapter_Fav.mSharedPreference.removeFavorite(adapter_Fav.mContext, adapter_Fav.mFavItemList.get(this.position));
            viewHolder.favBtn.setTag("grey");
            viewHolder.favBtn.setImageResource(R.drawable.favourite_icon);
            // Removal runs last because mFavItemList.get(position) must still return the item just
            // unfavourited. After removal, the same stored position may point at a different item
            // or past the end of the list.
            adapter_Fav.remove(adapter_Fav.mFavItemList.get(this.position));
        }
    }
}
