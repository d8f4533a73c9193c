/*
 * Handles a change on the exit screen's rating bar by reading a whole-star rating and acting on
 * it. One to three stars set a label and call the activity's feedback method. Four or five stars
 * store the rates flag as true, set a label and open the app's store page for its package name.
 * Any other value, such as zero, only shows a toast.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;
import android.widget.Toast;

import com.dorraro.downloader.video.image.saver.activity.Exit_Activity;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final Exit_Activity exitActivity;

    public RatingChangeListener(Exit_Activity exitActivity) {
        this.exitActivity = exitActivity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The rating is read from rateStat rather than the callback's rating argument, and the
        // cast truncates, so 3.5 stars counts as 3.
        exitActivity.answerValue = (int) exitActivity.rateStat.getRating();
        int stars = exitActivity.answerValue;
        // The three labels differ, but all three paths end in feedback.
        if (stars == 1) {
            exitActivity.resultrate.setText("Bad");
            exitActivity.feedback();
        } else if (stars == 2) {
            exitActivity.resultrate.setText("GOOD");
            exitActivity.feedback();
        } else if (stars == 3) {
            exitActivity.resultrate.setText("Superb");
            exitActivity.feedback();
        } else {
            if (stars == 4) {
                exitActivity.editor.putBoolean("rates", true);
                // apply writes the flag asynchronously, so the store page opens without waiting
                // for storage.
                exitActivity.editor.apply();
                exitActivity.resultrate.setText("Good Job");
                try {
                    // The link is the store details URL plus this app's package name;
                    // ActivityNotFoundException is thrown when no app can handle it.
                    exitActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + exitActivity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // A second ActivityNotFoundException ends in an "App not found" toast instead
                    // of a crash.
                    try {
                        StringBuilder storeUrl = new StringBuilder("https://play.google.com/store/apps/details?id=");
                        storeUrl.append(exitActivity.getPackageName());
                        exitActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(storeUrl.toString())));
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(exitActivity.getApplicationContext(), "App not found", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (stars == 5) {
                exitActivity.editor.putBoolean("rates", true);
                exitActivity.editor.apply();
                exitActivity.resultrate.setText("Awesome");
                try {
                    exitActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + exitActivity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    try {
                        StringBuilder storeUrl = new StringBuilder("https://play.google.com/store/apps/details?id=");
                        storeUrl.append(exitActivity.getPackageName());
                        exitActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(storeUrl.toString())));
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(exitActivity.getApplicationContext(), "App not found", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // This branch is reached for zero stars, or for any value above five if the bar
                // allows one.
                Toast.makeText(exitActivity.getApplicationContext(), "No Point", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
