/*
 * Handles a tap on a status item's preview. Outside selection mode it opens ViewImageActivity for
 * the item at the captured position, passing its path, its type and fixed extras. It also counts
 * the tap in the shared Utils.check_interstitial counter, so that every third such tap tries to
 * show MainActivity's interstitial ad. In selection mode it toggles the item's checked state
 * through the view tag, then updates the adapter's count, its callback and the allSelected flag.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.MainActivity;
import com.dorraro.downloader.video.image.saver.activity.ViewImageActivity;
import com.dorraro.downloader.video.image.saver.model.ModelStatus;
import com.dorraro.downloader.video.image.saver.utils.Utilities;
import com.dorraro.downloader.video.image.saver.utils.Utils;

public final class StatusViewClickListener implements View.OnClickListener {
    public final StatusPictureAdapter adapter;
    public final int position;
    public final StatusPictureAdapter.StatusPictureViewHolder viewHolder;

    public StatusViewClickListener(StatusPictureAdapter adapter, int position, StatusPictureAdapter.StatusPictureViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }
    @Override
    public final void onClick(View it) {
        StatusPictureAdapter statusAdapter = adapter;
        int position = this.position;
        StatusPictureAdapter.StatusPictureViewHolder holder = viewHolder;
        if (!statusAdapter.selectionMode) {
            // The counter is static, so taps on any item add to one count. Taps 1 and 2 only open
            // the viewer; tap 3 also resets the counter to 0 and shows the ad.
            Utils.check_interstitial++;
            ModelStatus statusModel = StatusPictureAdapter.statusList.get(position);
            Utils.viewerSource = 1;
            Intent intent = new Intent(statusAdapter.context, ViewImageActivity.class);
            intent.putExtra("video", statusModel.getFull_path());
            intent.putExtra("type", statusModel.getType());
            intent.putExtra("atype", "1");
            intent.putExtra("pos", position);
            intent.putExtra("del", "abc");
            intent.putExtra("SAVED", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            statusAdapter.context.startActivity(intent);

            if (Utils.check_interstitial == 3) {
                Utils.check_interstitial = 0;

                // The ad is shown only when one is loaded. The context is cast to Activity, and
                // any exception, such as a failed cast, is printed and swallowed, so the viewer
                // launch already made stands.
                try {
                    if (MainActivity.mInterstitialAd != null) {
                        MainActivity.mInterstitialAd.show((Activity) statusAdapter.context);
                        Utilities.appOpenManager.isAdShow = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The tag index is used here, not the captured position; a negative tag is ignored.
            int pos = (Integer) it.getTag();
            if (pos >= 0) {
                boolean status = !StatusPictureAdapter.statusList.get(pos).isChecked;
                StatusPictureAdapter.statusList.get(pos).setChecked(status);

                if (status) {
                    holder.checkBox.setChecked(true);
                    ++statusAdapter.selectedCount;
                } else {
                    holder.checkBox.setChecked(false);
                    --statusAdapter.selectedCount;
                }

                statusAdapter.selectionCallback.onItemSelected(statusAdapter.selectedCount);

                statusAdapter.allSelected = (statusAdapter.selectedCount == statusAdapter.itemCount);
            }
        }

    }
}
