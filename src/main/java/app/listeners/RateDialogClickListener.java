/*
 * Handles the submit click of a rating dialog. It dismisses the dialog, then sends low ratings to
 * the contact screen, and for higher ones records in preferences that the user rated and opens the
 * app's store page.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import com.dorraro.downloader.video.image.saver.activity.ContactUsActivity;
import com.dorraro.downloader.video.image.saver.activity.MainActivity;

import java.util.Objects;

public final  class RateDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final RatingBar ratingBar;

    public RateDialogClickListener(MainActivity activity, Dialog dialog, RatingBar ratingBar) {
        this.activity = activity;
        this.dialog = dialog;
        this.ratingBar = ratingBar;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);

        // Dismiss errors are printed and ignored, so the rating is still acted on.
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A rating of 3.0 or less opens ContactUsActivity, and nothing is stored. For example, 3.0
        // goes there, while 3.5 takes the store branch.
        if (ratingBar.getRating() <= 3.0f) {
            Intent intent = new Intent(activity, ContactUsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
        } else {
            // Only the store branch sets "rates" to true; apply writes it in the background
            // without blocking the click.
            activity.editor_rate.putBoolean("rates", true);
            activity.editor_rate.apply();
            Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dorraro.downloader.video.image.saver"));
            activity.startActivity(intent);
        }
    }
}
