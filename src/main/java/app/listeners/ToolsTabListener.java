/*
 * Switches the status saver screen to its tools tab: the bottom buttons show the status button as
 * pressed, the home layout is hidden, the fragment container is shown, and a new tools fragment is
 * placed into it.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.activity.Activity_StatusSaver;
import com.dorraro.downloader.video.image.saver.activity.Fragment_Tools;

public final class ToolsTabListener implements View.OnClickListener {

    public final Activity_StatusSaver activity;

    public ToolsTabListener(Activity_StatusSaver activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.btn_b_home.setImageResource(R.drawable.img_btm_homeunpress);
        activity.btn_b_status.setImageResource(R.drawable.img_btm_pree_status);
        activity.btn_b_downloads.setImageResource(R.drawable.img_btm_up_download);
        activity.btn_b_addtxt.setImageResource(R.drawable.img_btm_up_addtxt);
        activity.frmlay.setVisibility(View.VISIBLE);
        activity.ll_home.setVisibility(View.GONE);
        Fragment_Tools fragment_tools = new Fragment_Tools();
        androidx.fragment.app.FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.frmlayll, fragment_tools);
        // Adding to the back stack lets back undo this replacement; each click adds another entry
        // and another new fragment instance.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
