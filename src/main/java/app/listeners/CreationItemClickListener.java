package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dorraro.downloader.video.image.saver.activity.CreationActivity;
import com.dorraro.downloader.video.image.saver.wclearcatch.WC_ItemsViewActivity;

/**
 * Opens a saved folder from the creation list.
 */
public final class CreationItemClickListener implements AdapterView.OnItemClickListener {
    public final CreationActivity activity;

    public CreationItemClickListener(CreationActivity creationActivity) {
        this.activity = creationActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        CreationActivity creationActivity = this.activity;
        // An empty folder_items list gives a toast instead of opening anything. position must
        // index folder_items.
        if (creationActivity.folder_items.size() != 0) {
            Intent intent = new Intent(creationActivity.getActivity(), WC_ItemsViewActivity.class);
            intent.putExtra("Strpath", "Status");
            intent.putExtra("Name", creationActivity.folder_items.get(position).name);
            // REORDER_TO_FRONT and NO_ANIMATION reuse an open viewer without a
            // transition.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            creationActivity.startActivity(intent);
            return;
        }
        Toast.makeText(creationActivity.getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
    }
}
