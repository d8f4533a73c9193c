/*
 * Click handler that opens the rating dialog only while the "rates" preference is false. Once
 * RatingSubmitListener stores true after a high rating, taps show a toast instead.
 */
package app.listeners;

import android.widget.Toast;

import com.dorraro.downloader.video.image.saver.activity.Setting_Activity;

public final class RateClickListener implements android.view.View.OnClickListener {
    public final Setting_Activity activity;

    public RateClickListener(Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        if (!activity.sharedPreferences.getBoolean("rates", false)) {
            activity.showRatingDialog();
        } else {
            Toast.makeText(activity, "Already give rate.", Toast.LENGTH_SHORT).show();
        }

    }
}
