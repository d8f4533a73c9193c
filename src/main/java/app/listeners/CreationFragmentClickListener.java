/*
 * Switches the status-saver screen to its downloads tab. It marks only the downloads icon as
 * pressed, shows the fragment container instead of the home layout, and replaces the container's
 * content with a CreationFragment.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.activity.Activity_StatusSaver;
import com.dorraro.downloader.video.image.saver.activity.CreationFragment;

public final  class CreationFragmentClickListener implements View.OnClickListener {
    public final Activity_StatusSaver activity;

    public CreationFragmentClickListener(Activity_StatusSaver activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.btn_b_home.setImageResource(R.drawable.img_btm_homeunpress);
        activity.btn_b_status.setImageResource(R.drawable.img_btm_up_tools);
        activity.btn_b_downloads.setImageResource(R.drawable.img_btm_pree_download);
        activity.btn_b_addtxt.setImageResource(R.drawable.img_btm_up_addtxt);

        activity.frmlay.setVisibility(View.VISIBLE);
        activity.ll_home.setVisibility(View.GONE);

        // Each click builds a new CreationFragment for container R.id.frmlayll.
        CreationFragment creationFragment = new CreationFragment();
        androidx.fragment.app.FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.frmlayll, creationFragment);
        // With this back stack entry, Back pops the new fragment and restores the one it replaced.
        transaction.addToBackStack(null);
        // commit only schedules the transaction; the fragment manager runs it on a later pass of
        // the main thread, not at once.
        transaction.commit();
    }
}
