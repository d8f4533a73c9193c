/*
 * Forwards a tap on a styler row to the adapter's item-click callback. It passes the holder's
 * current adapter position and the mItems array entry at the position captured when the row was
 * bound.
 */
package app.click.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.adapters.Adapter_Styler;

public final class StylerItemClickListener implements View.OnClickListener {
    public final Adapter_Styler adapter;
    public final Adapter_Styler.StylersViewHolder holder;
    public final int position;

    public StylerItemClickListener(Adapter_Styler adapter_Styler, Adapter_Styler.StylersViewHolder stylersViewHolder, int i) {
        this.adapter = adapter_Styler;
        this.holder = stylersViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // mItems is an array, so a captured position beyond its length throws, unlike a list
        // lookup that might shift. The click-time adapter position and the bind-time index can
        // also disagree.
        adapter.mRecyclerViewItem.onItemClick(this.holder.getAdapterPosition(), adapter.mItems[this.position]);
    }
}
