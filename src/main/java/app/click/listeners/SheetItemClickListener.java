/*
 * Forwards a tap on a sheet row to the adapter's item-click callback. It passes the holder's
 * current adapter position and the symbol at the position captured when the row was bound.
 */
package app.click.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.adapters.Adapter_Sheet;

public final class SheetItemClickListener implements View.OnClickListener {
    public final Adapter_Sheet adapter;
    public final Adapter_Sheet.MyViewHolder holder;
    public final int position;

    public SheetItemClickListener(Adapter_Sheet adapter_Sheet, Adapter_Sheet.MyViewHolder myViewHolder, int i) {
        this.adapter = adapter_Sheet;
        this.holder = myViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // The two indices can differ: getAdapterPosition is read at click time, while mSymbols is
        // indexed by the bind-time position.
        adapter.mRecyclerViewItem.onItemClick(this.holder.getAdapterPosition(), adapter.mSymbols.get(this.position));
    }
}
