/*
 * Switches the status saver screen to its home tab: the home layout is shown, the fragment
 * container is hidden, and the four bottom buttons get images that mark home as pressed.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.activity.Activity_StatusSaver;

public final class HomeTabListener implements View.OnClickListener {

    public final Activity_StatusSaver activity;

    public HomeTabListener(Activity_StatusSaver activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.ll_home.setVisibility(View.VISIBLE);
        activity.frmlay.setVisibility(View.GONE);
        activity.btn_b_home.setImageResource(R.drawable.img_btm_homepress);
        // Only the home button gets its pressed image; the other three are reset to their normal
        // images.
        activity.btn_b_status.setImageResource(R.drawable.img_btm_up_tools);
        activity.btn_b_downloads.setImageResource(R.drawable.img_btm_up_download);
        activity.btn_b_addtxt.setImageResource(R.drawable.img_btm_up_addtxt);
    }
}
