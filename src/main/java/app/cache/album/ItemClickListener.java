/*
 * Item click handler for the album list in WClearCatchActivity. It opens WC_ItemsViewActivity for
 * the tapped album, passing the album name under "Name" and the fixed marker "Clear" under
 * "Strpath".
 */
package app.cache.album;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorraro.downloader.video.image.saver.wclearcatch.WC_ItemsViewActivity;
import com.dorraro.downloader.video.image.saver.wclearcatch.WClearCatchActivity;

import java.util.Objects;

public final class ItemClickListener implements AdapterView.OnItemClickListener {

	public final WClearCatchActivity activity;

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		WClearCatchActivity activity = this.activity;
		Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, WC_ItemsViewActivity.class);
        intent.putExtra("Strpath", "Clear");
        // Position indexes activity.albums, so it must match the order the list shows.
        intent.putExtra("Name", activity.albums.get(position).name);
        // If the viewer is already in the task it is moved forward and gets this intent through
        // onNewIntent rather than being created again; the second flag suppresses the transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
	}
	public ItemClickListener(WClearCatchActivity activity2)
	{
		this.activity = activity2;
	}
	
}
