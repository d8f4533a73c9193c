/*
 * Handles the size sort control: it highlights the size button and sets date and name to black,
 * then, for a non-empty shared list, sorts WC_ItemsViewActivity.items in place and refreshes the
 * audio adapter if present, otherwise the media adapter.
 */
package app.cache.album;

import android.view.View;
import android.widget.BaseAdapter;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.wclearcatch.WC_ItemsViewActivity;

import java.util.Collections;

public final class SortClickListener implements View.OnClickListener {
    public final WC_ItemsViewActivity activity;

    public SortClickListener(WC_ItemsViewActivity wC_ItemsViewActivity) {
        this.activity = wC_ItemsViewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WC_ItemsViewActivity wC_ItemsViewActivity = this.activity;
        // Recoloring runs before the empty check, so the size button is highlighted even when
        // there is nothing to sort.
        wC_ItemsViewActivity.dateButtonView.setTextColor(wC_ItemsViewActivity.getResources().getColor(R.color.black));
        wC_ItemsViewActivity.nameButtonView.setTextColor(wC_ItemsViewActivity.getResources().getColor(R.color.black));
        wC_ItemsViewActivity.sizeButtonView.setTextColor(wC_ItemsViewActivity.getResources().getColor(R.color.topbg));
        if (WC_ItemsViewActivity.items.size() != 0) {
            BaseAdapter baseAdapter = wC_ItemsViewActivity.audioAdapter;
            if (baseAdapter != null) {
                Collections.sort(WC_ItemsViewActivity.items, DocumentSizeDescComparator.instance);
                baseAdapter.notifyDataSetChanged();
                return;
            }
            BaseAdapter baseAdapter2 = wC_ItemsViewActivity.mediaAdapter;
            if (baseAdapter2 != null) {
                // Media items are ordered by on-disk file length, largest first; a missing file
                // reads as length 0 and sinks to the end.
                Collections.sort(WC_ItemsViewActivity.items, NameDescOrderComparator.instance);
                baseAdapter2.notifyDataSetChanged();
            }
        }
    }
}
