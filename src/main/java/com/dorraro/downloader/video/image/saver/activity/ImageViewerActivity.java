/*
 * Shows one picture full-screen with Glide and offers the actions its launch mode allows. onCreate
 * binds the views in init. It then runs clicks, which reads the extras, picks the visible controls
 * and attaches listeners that receive the activity, and finally sharePerAds. A download goes
 * through PRDownloader, and its progress is mirrored in both a notification and an on-screen bar,
 * which finishDownload returns to rest together. Local copies go through copyFileOrDirectory and
 * copyFile. Sharing hands the file out as a FileProvider content URI, either to one named app or
 * through a chooser.
 */
package com.dorraro.downloader.video.image.saver.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.utils.Config;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;

import app.listeners.DownloadProgressListener;
import app.listeners.ImageViewerBackClickListener;
import app.listeners.ImageViewerEmptyCallback;
import app.listeners.ImageViewerPauseListener;
import app.listeners.ImageViewerShareClickListener;
import app.listeners.SaveClickListener;
import app.listeners.ViewerShareListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Full-screen viewer for one status picture, the image twin of VIdeoViewerActivity. It is started
 * with the extras "image" (a file path or URL), "atype" and optionally "name" (the file name a
 * download is saved under). atype "1" offers share, repost and a copy into the saved
 * folder; "3" offers nothing; any other value offers a download with a progress notification.
 * Each open also advances the counter kept in shared preferences.
 */
public class ImageViewerActivity extends AppCompatActivity {

    public static final int ZERO_VALUE = 0;
    /**
     * Downloads started from any image viewer.
     */
    public static int BtnClickCount = 0;
    public ImageView image_view;
    public ImageView img_btn_share;
    public ImageView img_re_post;
    public ImageView img_btn_download;
    public RelativeLayout rl_downlod;
    public ProgressBar progressBar;
    public TextView tvPercentage;
    /**
     * Notification title currently in force; it is set at start and again by finishDownload.
     */
    public String contentTitle;
    public String statusText;
    /**
     * Threshold for the stored counter in sharePerAds.
     */
    public int count = 6;
    /**
     * One id serves every download notice and its PendingIntent, so each new download replaces the
     * previous notice instead of adding another.
     */
    public int DOWNLOAD_NOTIFICATION_ID = 151;
    public String image_path = "";
    public String name = "";
    /**
     * Ends with a slash, so a file name can be appended directly.
     */
    public String path = "";
    public String atype = "";
    public String listenerValue = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because window features can't be requested once
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_viewer);
        // init binds the views that clicks then shows or hides, so this order matters.
        init();
        clicks();
        sharePerAds();
    }

    public void init() {
        image_view = findViewById(R.id.image_view);
        // The other buttons get their listeners in clicks, once the extras have been read.
        findViewById(R.id.iv_back).setOnClickListener(new ImageViewerBackClickListener(this));
        tvPercentage = findViewById(R.id.tvPercentage);
        progressBar = findViewById(R.id.progressBar);
        img_btn_share = findViewById(R.id.btn_share);
        img_re_post = findViewById(R.id.btn_re_post);
        rl_downlod = findViewById(R.id.rl_downlod);
        img_btn_download = findViewById(R.id.btn_download);
    }

    public void clicks() {
        Intent i = getIntent();
        // image_path is used without a null check below, so the image extra must always be sent.
        image_path = i.getStringExtra("image");
        atype = i.getStringExtra("atype");
        name = i.getStringExtra("name");
        if (name == null) {
            // The fallback name is the URI's last segment; for example, /a/b/abc.jpg gives
            // abc.jpg.
            name = Uri.parse(image_path).getLastPathSegment();
        }
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsAppInstaStatuses/WhatsApp/";

        Glide.with(this).load(image_path).into(image_view);

        // Putting the literal first means a missing atype (null) falls through to the download
        // branch rather than throwing.
        if ("1".equals(atype)) {
            img_btn_share.setVisibility(View.VISIBLE);
            img_re_post.setVisibility(View.VISIBLE);
            // The copy is offered only while the saved folder has no file of that name.
            if (new File(path, new File(image_path).getName()).exists()) {
                rl_downlod.setVisibility(View.GONE);
            } else {
                rl_downlod.setVisibility(View.VISIBLE);
            }
        } else if ("3".equals(atype)) {
            img_btn_share.setVisibility(View.GONE);
            img_re_post.setVisibility(View.GONE);
            rl_downlod.setVisibility(View.GONE);
        } else {
            img_btn_share.setVisibility(View.GONE);
            img_re_post.setVisibility(View.GONE);
            rl_downlod.setVisibility(View.VISIBLE);
        }

        img_btn_download.setOnClickListener(new SaveClickListener(this));
        img_btn_share.setOnClickListener(new ViewerShareListener(this));
        img_re_post.setOnClickListener(new ImageViewerShareClickListener(this));
    }

    /**
     * Downloads url into destination_dir/f_name, showing the progress in a notification and in the
     * activity's own bar and label.
     */
    public void downloadFile(String url, String destination_dir, String f_name) {
        BtnClickCount++;
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 and later.
        PendingIntent pi = PendingIntent.getActivity(this, DOWNLOAD_NOTIFICATION_ID, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        contentTitle = "Start downloading";
        // On Android 8 and later this also registers the channel, which must exist before notify.
        NotificationCompat.Builder builder = createNotificationBuilder("downloader_channel");
        builder.setContentIntent(pi);
        builder.setTicker("Start downloading from the server");
        // The notice is ongoing and not auto-cancelled, so it can't be swiped away mid-download;
        // finishDownload undoes both settings.
        builder.setOngoing(true);
        builder.setAutoCancel(false);
        builder.setSmallIcon(android.R.drawable.stat_sys_download);
        builder.setContentTitle(contentTitle);
        // The notice starts indeterminate at 0 of 100. The same builder is passed to
        // DownloadProgressListener along with the activity.
        builder.setProgress(100, ZERO_VALUE, true);
        notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, builder.build());

        progressBar.setMax(100);
        progressBar.setProgress(ZERO_VALUE);
        // INVISIBLE keeps the button's space in the layout while the bar and the percentage are
        // shown.
        img_btn_download.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        tvPercentage.setVisibility(View.VISIBLE);

        PRDownloader.download(url, destination_dir, f_name).build()
                .setOnStartOrResumeListener(ImageViewerEmptyCallback.INSTANCE)
                .setOnPauseListener(ImageViewerPauseListener.instance)
                .setOnProgressListener(new DownloadProgressListener(this, builder))
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        finishDownload(builder, notificationManager, "Download Complete", "Downloaded", "Done", android.R.drawable.stat_sys_download_done);
                        // Only success hides the download row. On error, finishDownload shows the
                        // button again so the download can be retried.
                        rl_downlod.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Error error) {
                        finishDownload(builder, notificationManager, "Download Failed", "Download Failed", "Failed", android.R.drawable.stat_notify_error);
                    }
                });
    }

    /** Shows the toast and puts the notification and the progress views in their finished state. */
    private void finishDownload(NotificationCompat.Builder builder, NotificationManagerCompat notificationManager, String toast, String title, String text, int icon) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
        contentTitle = title;
        statusText = text;
        builder.setContentTitle(contentTitle);
        builder.setSmallIcon(icon);
        builder.setOngoing(false);
        builder.setAutoCancel(true);
        builder.setContentText(statusText);
        // A max and progress of 0 with indeterminate off removes the bar from the notice.
        builder.setProgress(ZERO_VALUE, ZERO_VALUE, false);
        notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, builder.build());
        progressBar.setVisibility(View.INVISIBLE);
        tvPercentage.setVisibility(View.INVISIBLE);
        img_btn_download.setVisibility(View.VISIBLE);
    }

    private NotificationCompat.Builder createNotificationBuilder(String channel_id) {
        // Channels exist only from Android 8 (O); older versions ignore the channel id given to
        // the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channel_id, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLightColor(Color.BLUE);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                // Creating a channel whose id already exists leaves a single channel, so doing
                // this on every download adds no duplicates.
                manager.createNotificationChannel(notificationChannel);
            }
        }
        return new NotificationCompat.Builder(this, channel_id);
    }

    public void copyFile(File src, File dst) throws IOException {
        // Creates any missing folders on the way to dst. dst needs a parent, because
        // getParentFile() is null for a bare name.
        if (!dst.getParentFile().exists())
            dst.getParentFile().mkdirs();

        if (!dst.exists()) {
            dst.createNewFile();
        }
        // Closing each channel also closes its stream, and try-with-resources closes both even
        // when the transfer throws.
        try (FileChannel inChannel = new FileInputStream(src).getChannel(); FileChannel outChannel = new FileOutputStream(dst).getChannel()) {
            // FileOutputStream without append truncated dst when it was opened, so an older copy
            // is fully replaced by bytes written from position 0.
            outChannel.transferFrom(inChannel, ZERO_VALUE, inChannel.size());
            // Reached only when the transfer returned without an exception.
            Toast.makeText(getApplicationContext(), "Status Saved", Toast.LENGTH_SHORT).show();
            rl_downlod.setVisibility(View.GONE);
        }
    }

    /**
     * Copies srcDir into dstDir under its own name; a folder is copied with everything in it.
     */
    public void copyFileOrDirectory(String srcDir, String dstDir) {
        try {
            File src = new File(srcDir);
            File dst = new File(dstDir, src.getName());

            // For a folder, dst becomes the parent for each child. For example, copying folder a
            // holding x.jpg into out gives out/a/x.jpg.
            if (src.isDirectory()) {
                for (String file : src.list()) {
                    copyFileOrDirectory(new File(src, file).getPath(), dst.getPath());
                }
            } else {
                copyFile(src, dst);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the URL has no extension or the extension is unknown.
     */
    public static String getMimeType(String url) {
        // Delegates to ViewImageActivity, so both viewers resolve types the same way.
        return ViewImageActivity.getMimeType(url);
    }

    /**
     * Sends the shown picture straight to packageName, or points to its store page when that app
     * is missing.
     */
    public void sharePhoto(String packageName) {
        if (ViewImageActivity.isPackageInstalled(this, packageName)) {
            // The authority is the package name plus .provider. getUriForFile throws if no
            // provider is declared under it or if the file lies outside that provider's configured
            // paths.
            Uri uriToShare = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", new File(image_path));
            Intent intent = new Intent(Intent.ACTION_SEND);
            // Grants the receiving app read access to this one URI only.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The provider supplies the MIME type, derived from the file extension.
            intent.setDataAndType(uriToShare, getContentResolver().getType(uriToShare));
            intent.putExtra(Intent.EXTRA_STREAM, uriToShare);
            // setPackage sends the intent straight to that app, with no chooser.
            intent.setPackage(packageName);
            startActivity(intent);
            return;
        }
        Toast.makeText(this, "Can't find this App, please download and try it again", Toast.LENGTH_SHORT).show();
        Intent intent2 = new Intent(Intent.ACTION_VIEW);
        // A market: URI asks a store app to open the listing for packageName.
        intent2.setData(Uri.parse("market://details?id=" + packageName));
        startActivity(intent2);
    }

    /**
     * type is the MIME type set on the intent and path is the file attached; the promotional text
     * travels in the same intent.
     */
    public void shareVia(String type, String path) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(type);
        Uri screenshotUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path));
        String s = "Get more status with this app \n" + "Download Now " + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, s);
        shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        // Read permission for the attached URI passes to whichever app is chosen.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * Advances the stored counter (back to 0 once it passes count) and hands the shown value to
     * the status screen, when it is open.
     */
    public void sharePerAds() {
        String str;
        // Trace with count 6: nothing stored gives 1, and stored 6 gives 7. Stored 7 exceeds 6, so
        // 0 is stored while 7 is shown, and the next open then shows 1.
        if (Config.getALLState(this).length() > 0) {
            int haveshare = Integer.parseInt(Config.getALLState(this));
            if (haveshare > count) {
                allSharedPreference(ZERO_VALUE);
                str = String.valueOf(haveshare);
            } else {
                str = String.valueOf(haveshare + 1);
                allSharedPreference(haveshare + 1);
            }
        } else {
            str = String.valueOf(1);
            allSharedPreference(1);
        }
        listenerValue = str;
        if (MainActivity.mainActivity != null) {
            MainActivity.mainActivity.update(listenerValue, this);
        }
    }

    public void allSharedPreference(int i) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        SharedPreferences.Editor editor = getSharedPreferences("PREFRENCE", MODE_PRIVATE).edit();
        editor.putString("ALL", String.valueOf(i));
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
