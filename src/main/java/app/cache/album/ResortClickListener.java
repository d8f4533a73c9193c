/*
 * Handles the name sort control on the cached-items screen: when the shared static list
 * WC_ItemsViewActivity.items is non-empty, it highlights the name button, sets date and size to
 * black, sorts that list in place and refreshes whichever adapter is present.
 */
package app.cache.album;

import android.view.View;
import android.widget.BaseAdapter;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.wclearcatch.WC_ItemsViewActivity;

import java.util.Collections;

public final class ResortClickListener implements View.OnClickListener {
    public final WC_ItemsViewActivity activity;

    public ResortClickListener(WC_ItemsViewActivity wC_ItemsViewActivity) {
        this.activity = wC_ItemsViewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WC_ItemsViewActivity wC_ItemsViewActivity = this.activity;
        // With an empty list nothing happens at all, not even the button recoloring.
        if (WC_ItemsViewActivity.items.size() != 0) {
            wC_ItemsViewActivity.nameButtonView.setTextColor(wC_ItemsViewActivity.getResources().getColor(R.color.topbg));
            wC_ItemsViewActivity.dateButtonView.setTextColor(wC_ItemsViewActivity.getResources().getColor(R.color.black));
            wC_ItemsViewActivity.sizeButtonView.setTextColor(wC_ItemsViewActivity.getResources().getColor(R.color.black));
            BaseAdapter baseAdapter = wC_ItemsViewActivity.audioAdapter;
            // The audio adapter wins when both are set; the return leaves the media adapter
            // untouched.
            if (baseAdapter != null) {
                // The list is sorted in place, so notifyDataSetChanged is what makes the visible
                // rows follow the new order.
                Collections.sort(WC_ItemsViewActivity.items, DocumentNameAscComparator.instance);
                baseAdapter.notifyDataSetChanged();
                return;
            }
            BaseAdapter baseAdapter2 = wC_ItemsViewActivity.mediaAdapter;
            if (baseAdapter2 != null) {
                Collections.sort(WC_ItemsViewActivity.items, PhotoNameAscComparator.instance);
                baseAdapter2.notifyDataSetChanged();
            }
        }
    }
}
