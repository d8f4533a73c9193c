/*
 * Submit handler for the rating dialog that closes the dialog and routes the user by star value.
 * Ratings of 3.0 or less open the contact screen, while higher ones set the "rates" preference and
 * open the app's store page.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import com.dorraro.downloader.video.image.saver.activity.ContactUsActivity;
import com.dorraro.downloader.video.image.saver.activity.Setting_Activity;

import app.util.StringUtil;

import java.util.Objects;

public final class RatingSubmitListener implements android.view.View.OnClickListener {
    public final Dialog dialog;
    public final RatingBar ratingBar;
    public final Setting_Activity activity;

    public RatingSubmitListener(Setting_Activity activity, Dialog dialog, RatingBar ratingBar) {
        this.activity = activity;
        this.dialog = dialog;
        this.ratingBar = ratingBar;
    }

    @Override
    public final void onClick(android.view.View view) {
        Objects.requireNonNull(activity);
        // Dismiss errors are caught and logged so the navigation below still runs.
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Intent intent;
        // For example, 3.0 stars goes to the contact screen and 3.5 goes to the store. The flags
        // match SettingsContactListener, so both routes to the contact screen behave alike.
        if (ratingBar.getRating() <= 3.0F) {
            intent = new Intent(activity, ContactUsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        } else {
            // Stored only on this branch, so RateClickListener keeps offering the dialog after a
            // low rating.
            activity.editor.putBoolean("rates", true);
            activity.editor.apply();
            intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(StringUtil.newBuilder("https://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString()));
        }
        activity.startActivity(intent);
    }
}
