/*
 * Date-sort button handler for WC_ItemsViewActivity. It recolors the three sort buttons so date is
 * the highlighted one, reorders the static items list in place with a newest-first comparator
 * chosen by which adapter the activity has, and asks that adapter to redraw. audioAdapter is
 * checked first, so if both adapters exist only the audio one is sorted for and refreshed.
 */
package app.cache.album;

import android.view.View;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.wclearcatch.WC_ItemsViewActivity;

import java.util.Collections;
import java.util.Objects;

/**
 * Applies the date sort to the shared WC_ItemsViewActivity.items list and highlights the date
 * button while resetting the name and size buttons.
 */
public final class DateSortClickListener implements View.OnClickListener {
   
    public final WC_ItemsViewActivity activity;
    
    @Override
    public final void onClick(View paramView)
    {
        WC_ItemsViewActivity activity = this.activity;
        // Fails at once with NullPointerException if the listener was built with null, before the
        // static list is touched.
        Objects.requireNonNull(activity);
        // With an empty list nothing happens: the button highlight stays as it was and neither
        // adapter is refreshed.
        if (WC_ItemsViewActivity.items.size() != 0) {
          // The colors change before any adapter is checked, so they update even when neither
          // adapter exists.
          activity.dateButtonView.setTextColor(activity.getResources().getColor(R.color.topbg));
          activity.nameButtonView.setTextColor(activity.getResources().getColor(R.color.black));
          activity.sizeButtonView.setTextColor(activity.getResources().getColor(R.color.black));
          // Only one of the two adapters is in use at a time
          if (activity.audioAdapter != null) {
            // Newest first; the list is sorted in place, so the adapter only needs a refresh.
            Collections.sort(WC_ItemsViewActivity.items, TimeDescComparator.instance);
            activity.audioAdapter.notifyDataSetChanged();
            return;
          }
          // Reached only when audioAdapter is null; this branch uses DateDescOrderComparator
          // instead of TimeDescComparator.
          if (activity.mediaAdapter != null) {
            Collections.sort(WC_ItemsViewActivity.items, DateDescOrderComparator.instance);
            activity.mediaAdapter.notifyDataSetChanged();
            return;
          }
        }
   
    }
	
	public DateSortClickListener(WC_ItemsViewActivity activity2)
    {
        this.activity = activity2;
    }
}
