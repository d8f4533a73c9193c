package app.download.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dorraro.downloader.video.image.saver.fragments.Instagram_Main_Activity;

public final class OpenInstagramClickListener implements View.OnClickListener {
    public final Instagram_Main_Activity owner;

    public OpenInstagramClickListener(Instagram_Main_Activity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        Instagram_Main_Activity activity = this.owner;
        try {
            final String instagramPackage = "com.instagram.android";
            Intent launchIntent = new Intent(Intent.ACTION_VIEW);
            // An android-app URI names the package directly; if nothing handles it, startActivity
            // throws and the toast appears.
            launchIntent.setData(Uri.parse("android-app://" + instagramPackage));
            activity.startActivity(launchIntent);
        } catch (Exception error) {
            error.printStackTrace();
            Toast.makeText(activity, "App not found", Toast.LENGTH_SHORT).show();
        }
    }
}
