/*
 * Forwards a click to onBackPressed of the WClearCatchActivity given at construction, so any back
 * handling that activity defines also runs for this view.
 */
package app.cache.album;

import android.view.View;

import com.dorraro.downloader.video.image.saver.wclearcatch.WClearCatchActivity;

/**
 * Makes a tap on this view act like the system back button for the activity.
 */
public final class ClearCatchBackClickListener implements View.OnClickListener {
		public final WClearCatchActivity activity;

    @Override
    public final void onClick(View view) {
		activity.onBackPressed();
	}
	
	 public ClearCatchBackClickListener(WClearCatchActivity activity2)
	{
		this.activity = activity2;
	}
}
