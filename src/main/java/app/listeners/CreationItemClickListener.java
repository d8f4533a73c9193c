/*
 * Opens WC_ItemsViewActivity for the folder clicked in the creation list. It passes a fixed
 * Strpath extra and the folder's name. If the fragment's folder list is empty, it shows an error
 * toast instead.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dorraro.downloader.video.image.saver.activity.CreationFragment;
import com.dorraro.downloader.video.image.saver.wclearcatch.WC_ItemsViewActivity;

public final class CreationItemClickListener implements AdapterView.OnItemClickListener {
    public final CreationFragment activity;

    public CreationItemClickListener(CreationFragment creationFragment) {
        this.activity = creationFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        CreationFragment creationFragment = this.activity;
        // The size check guards the get below. The clicked position is used directly as an index
        // into folder_items, so the list shown and folder_items must stay in the same order.
        if (creationFragment.folder_items.size() != 0) {
            Intent intent = new Intent(creationFragment.getActivity(), WC_ItemsViewActivity.class);
            intent.putExtra("Strpath", "Status");
            intent.putExtra("Name", creationFragment.folder_items.get(position).name);
            // REORDER_TO_FRONT and NO_ANIMATION reuse an open viewer without a
            // transition.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            creationFragment.startActivity(intent);
            // Returning here keeps the error toast for the empty case only.
            return;
        }
        Toast.makeText(creationFragment.getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
    }
}
