/*
 * Plays one video passed in the launching intent in a VideoView with a play/pause button, a seek
 * bar and elapsed and total time labels, and shows share, repost and download controls depending
 * on the "atype" extra. onCreate first runs init, which looks up the views, then clicks, which
 * reads the extras into videoPath, type and atype and wires listeners, and only then passes
 * videoPath to playVideo, so reordering those calls would play an empty path. Downloads go through
 * the download library, with progress shown in a notification and an on-screen bar, and sharing
 * hands FileProvider URIs to other apps. Each creation also advances a counter in shared
 * preferences and reports it to a MainActivity instance through the observer list.
 */
package com.dorraro.downloader.video.image.saver.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.dorraro.downloader.video.image.saver.R;
import app.callbacks.UpdateListener;
import com.dorraro.downloader.video.image.saver.utils.Config;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.listeners.BackClickListener;
import app.listeners.InstaStoryDownloadClickListener;
import app.listeners.PlayPauseListener;
import app.listeners.VideoDownloadProgressListener;
import app.listeners.VideoPreparedListener;
import app.listeners.VideoShareClickListener;
import app.listeners.VideoSharePhotoClickListener;
import app.listeners.VideoViewerEmptyCallback;
import app.listeners.VideoViewerPauseCallback;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VIdeoViewerActivity extends AppCompatActivity {

    public static final int ZERO_VALUE = 0;
    public ImageView img_btn_share;
    public ImageView img_re_post;
    public ImageView img_btn_download;
    public VideoView video_view;
    public ImageView pause;
    public SeekBar seekBar;
    /**
     * Playback position and duration in milliseconds, as VideoView reports them.
     */
    public double current_pos;
    public double total_duration;
    public File imgFile;
    public TextView current;
    public ProgressBar progressBar;
    public RelativeLayout rl_downlod;
    public TextView tvPercentage;
    public String contentTitle;
    public String statusText;
    /**
     * Threshold for sharePerAds: once the stored value is above 6 it is reset to 0.
     */
    public int count = 6;
    /**
     * Set from the "pos" extra, 0 when the extra is absent.
     */
    public int video_index = ZERO_VALUE;
    /**
     * Used both as the notification id, so every later notify replaces the same notification, and
     * as the PendingIntent request code.
     */
    public int DOWNLOAD_NOTIFICATION_ID = 150;

    /**
     * Listeners that notifyObservers calls with listenerValue; register keeps duplicates out.
     */
    public List<UpdateListener> observers = new ArrayList<>();
    public String videoPath = "";
    public String path = "";
    public String atype = "";
    public String type = "";
    /**
     * Latest counter value as a string, set by sharePerAds before the observers are notified.
     */
    public String listenerValue = "";
    public MainActivity mainActivity = new MainActivity();
    // Runs the clock and seek bar loop of setVideoProgress.
    public final Handler handler = new Handler();

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // requestWindowFeature has to come before setContentView, because the framework rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//will hide the title
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wpactivity_video_viewer_);
        init();
        clicks();
        // videoPath holds the intent value here only because clicks has already run.
        playVideo(videoPath);
        setPause();
        // onCreate also runs when the activity is recreated, so each recreation advances the
        // stored counter again.
        sharePerAds();

    }

    /**
     * Starts downloading url into destination_dir under f_name. The notification is posted first
     * with a moving bar, then the on-screen button is swapped for the progress bar and percentage;
     * VideoDownloadProgressListener receives the same builder so it can update that notification.
     */
    public void downloadFile(String url, String destination_dir, String f_name) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(VIdeoViewerActivity.this);
        // The content intent wraps an empty Intent; with request code 150 and FLAG_UPDATE_CURRENT,
        // repeat downloads reuse one PendingIntent.
        PendingIntent pi = PendingIntent.getActivity(VIdeoViewerActivity.this, DOWNLOAD_NOTIFICATION_ID, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        contentTitle = "Start downloading";
        NotificationCompat.Builder builder = createNotificationBuilder("downloader_channel");
        builder.setContentIntent(pi);
        builder.setTicker("Start downloading from the server");
        builder.setOngoing(true);
        builder.setAutoCancel(false);
        builder.setSmallIcon(android.R.drawable.stat_sys_download);
        builder.setContentTitle(contentTitle);
        // Max 100 with indeterminate true shows a moving bar until the first progress update
        // arrives.
        builder.setProgress(100, ZERO_VALUE, true);
        notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, builder.build());

        progressBar.setMax(100);
        progressBar.setProgress(ZERO_VALUE);
        img_btn_download.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        tvPercentage.setVisibility(View.VISIBLE);

        DownloadRequestBuilder downloadRequest = new DownloadRequestBuilder(url, destination_dir, f_name);
        DownloadRequest downloadTask = new DownloadRequest(downloadRequest);
        downloadTask.setOnStartOrResumeListener(VideoViewerEmptyCallback.INSTANCE);
        downloadTask.setOnPauseListener(VideoViewerPauseCallback.INSTANCE);
        downloadTask.setOnProgressListener(new VideoDownloadProgressListener(this, builder));
        downloadTask.start(new OnDownloadListener() {

            @Override
            public void onDownloadComplete() {
                Toast.makeText(VIdeoViewerActivity.this, "Download Complete", Toast.LENGTH_SHORT).show();
                contentTitle = "Downloaded";
                statusText = "Done";
                builder.setContentTitle("Downloaded");
                builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
                builder.setOngoing(false);
                builder.setAutoCancel(true);
                builder.setContentText(statusText);
                // A zero max and progress with indeterminate false removes the bar from the
                // finished notification.
                builder.setProgress(ZERO_VALUE, ZERO_VALUE, false);
                notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, builder.build());
                progressBar.setVisibility(View.INVISIBLE);
                tvPercentage.setVisibility(View.INVISIBLE);
                img_btn_download.setVisibility(View.VISIBLE);
                img_btn_download.setImageResource(R.drawable.ic_done_new);
                // Hiding the whole download row after success removes the way to download the same
                // file again from this screen.
                rl_downlod.setVisibility(View.GONE);

            }

            @Override
            public void onError(Error error) {
                statusText = "Failed";
                Toast.makeText(VIdeoViewerActivity.this, "Download Failed", Toast.LENGTH_SHORT).show();
                contentTitle = "Download Failed";
                builder.setContentTitle("Download Failed");
                builder.setSmallIcon(android.R.drawable.stat_notify_error);
                builder.setOngoing(false);
                builder.setAutoCancel(true);
                builder.setContentText(statusText);
                builder.setProgress(ZERO_VALUE, ZERO_VALUE, false);
                notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, builder.build());
                // The button comes back so the user can try again.
                progressBar.setVisibility(View.INVISIBLE);
                tvPercentage.setVisibility(View.INVISIBLE);
                img_btn_download.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * On Android O and later a notification can only be posted on a channel that exists. Creating
     * a channel whose id already exists does not add a second one, so each download may call this
     * again. Below O, NotificationCompat ignores the channel id.
     */
    private NotificationCompat.Builder createNotificationBuilder(String channel_id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence channelName = getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel(channel_id, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }

        }

        return new NotificationCompat.Builder(this, channel_id);
    }

    /**
     * Any exception is only printed and skips the remaining steps, including setting the pause
     * icon.
     */
    private void playVideo(String vidAddress) {
        try {

            Uri vidUri = Uri.parse(vidAddress);
            video_view.setVideoURI(vidUri);
            video_view.start();
            pause.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the time labels, sets the seek bar range to the duration in milliseconds and starts a
     * loop that updates the clock and the bar once a second. Releasing the bar seeks the video to
     * the bar's position. The total label is looked up on each call because no field holds it.
     */
    public void setVideoProgress() {
        current_pos = video_view.getCurrentPosition();
        total_duration = video_view.getDuration();
        TextView total = findViewById(R.id.total);
        total.setText(timeConversion((long) total_duration));
        current.setText(timeConversion((long) current_pos));
        // Bar units are milliseconds, so the bar's progress can be passed straight to seekTo.
        seekBar.setMax((int) total_duration);
        // A new prepare replaces the running loop instead of adding another.
        handler.removeCallbacksAndMessages(null);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    current_pos = video_view.getCurrentPosition();
                    current.setText(timeConversion((long) current_pos));
                    seekBar.setProgress((int) current_pos);
                    // Reschedules itself every second until onDestroy, or an
                    // IllegalStateException, stops it.
                    handler.postDelayed(this, 1000);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        };
        handler.postDelayed(runnable, 1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeking happens only when the finger lifts; onProgressChanged is empty, so dragging
            // moves the bar but not the video until release.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                current_pos = seekBar.getProgress();
                video_view.seekTo((int) current_pos);

            }
        });

    }

    /**
     * Splits milliseconds into hours, minutes and seconds, and adds the hours field only when it
     * is nonzero. Example: 3,725,000 gives 1 hour, 62 % 60 = 2 minutes and 5,000 / 1000 = 5
     * seconds, so "01:02:05"; 125,000 gives "02:05".
     */
    public String timeConversion(long value) {
        String songTime;
        int dur = (int) value;
        int hrs = dur / 3600000;
        int mns = (dur / 60000) % 60;
        int scs = dur % 60000 / 1000;

        if (hrs > 0) {
            songTime = String.format("%02d:%02d:%02d", hrs, mns, scs);
        } else {
            songTime = String.format("%02d:%02d", mns, scs);
        }
        return songTime;
    }

    /**
     * Must run before clicks and playVideo, which use the views looked up here.
     */
    public void init() {
        video_view = findViewById(R.id.video_view);
        pause = findViewById(R.id.pause);
        seekBar = findViewById(R.id.seekbar);
        current = findViewById(R.id.current);
        View iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new BackClickListener(this));
        Intent i = getIntent();
        video_index = i.getIntExtra("pos", ZERO_VALUE);
        tvPercentage = findViewById(R.id.tvPercentage);
        progressBar = findViewById(R.id.progressBar);
        img_btn_share = findViewById(R.id.btn_share);
        img_re_post = findViewById(R.id.btn_re_post);
        rl_downlod = findViewById(R.id.rl_downlod);
        img_btn_download = findViewById(R.id.btn_download);
    }

    public void clicks() {
        // Registered before playVideo starts loading, so the prepared callback is in place when
        // loading finishes.
        video_view.setOnPreparedListener(new VideoPreparedListener(this));

        Intent i = getIntent();
        // With no intent, atype keeps its empty default and falls to the last branch, which hides
        // every action.
        if (i != null) {
            videoPath = i.getStringExtra("video");
            type = i.getStringExtra("type");
            atype = i.getStringExtra("atype");
            imgFile = new File(videoPath);
        }

        // Save folder, used here only for the check below on whether the video was already saved.
        path = "/storage/emulated/0/WhatsAppInstaStatuses/WhatsApp/";


        // For atype "1", share and repost are shown, and the download row appears only when the
        // save folder holds no file with the same name. The check compares the file name only, not
        // its folder or contents.
        if (atype.equals("1")) {
            img_btn_share.setVisibility(View.VISIBLE);
            img_re_post.setVisibility(View.VISIBLE);

            File f = new File(videoPath);
            File file = new File(path, f.getName());
            boolean exists = file.exists();
            if (exists) {
                rl_downlod.setVisibility(View.GONE);
            } else {

                rl_downlod.setVisibility(View.VISIBLE);

            }
        }

        else if (atype.equals("3")) {
            // Any atype other than "1", including "3", hides all three controls.
            img_btn_share.setVisibility(View.GONE);
            img_re_post.setVisibility(View.GONE);
            rl_downlod.setVisibility(View.GONE);
        } else {
            img_btn_share.setVisibility(View.GONE);
            img_re_post.setVisibility(View.GONE);
            rl_downlod.setVisibility(View.GONE);
        }


        // timeText is the current date as day, abbreviated month and four-digit year with no
        // separators, in the default locale. It is fixed when clicks runs, not when the button is
        // tapped.
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyyyy", Locale.getDefault());
        String timeText = sdf.format(currentTime);
        img_btn_download.setOnClickListener(new InstaStoryDownloadClickListener(this, timeText));

        img_btn_share.setOnClickListener(new VideoShareClickListener(this));
        img_re_post.setOnClickListener(new VideoSharePhotoClickListener(this));
    }

    /**
     * Creates missing parent folders, then copies src's full size into dst starting at position 0.
     * FileOutputStream truncates an existing dst first, so the copy replaces it. Both channels
     * close through try-with-resources, the toast shows only after the transfer returns, and any
     * IOException goes to the caller.
     */
    public void copyFile(File src, File dst) throws IOException {
        if (!dst.getParentFile().exists())
            dst.getParentFile().mkdirs();

        if (!dst.exists()) {
            dst.createNewFile();
        }
        try (FileChannel inChannel = new FileInputStream(src).getChannel(); FileChannel outChannel = new FileOutputStream(dst).getChannel()) {
            outChannel.transferFrom(inChannel, ZERO_VALUE, inChannel.size());
            Toast.makeText(getApplicationContext(), "Status Saved", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies srcDir into dstDir under its own name, recursing into subfolders so the tree is
     * mirrored under dstDir; each copied file shows its own toast. Any exception stops the rest of
     * the copy and shows a failure toast.
     */
    public void copyFileOrDirectory(String srcDir, String dstDir) {

        try {
            File src = new File(srcDir);
            File dst = new File(dstDir, src.getName());

            if (src.isDirectory()) {
                // list() returns null for an unreadable directory. The loop then throws and the
                // catch below ends the copy with a failure toast.
                String[] files = src.list();
                for (String file : files) {
                    String src1 = (new File(src, file)).getPath();
                    copyFileOrDirectory(src1, dst.getPath());

                }
            } else {
                copyFile(src, dst);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Content URI for imgFile under the authority package name plus ".provider", which must match
     * a provider declared for the app.
     */
    private Uri createCacheFile() {
        return FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", imgFile);
    }

    /**
     * Returns null when the extension is empty or has no mapped type.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }


    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Saves the position in milliseconds under "Position" and pauses. onRestoreInstanceState
        // seeks back to it, and onResume, which runs after the restore, restarts playback.
        int currentPos = video_view.getCurrentPosition();
        state.putInt("Position", currentPos);
        video_view.pause();
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        // A missing key reads as 0, the start of the video.
        int currentPos = state.getInt("Position");
        video_view.seekTo(currentPos);
    }


    @Override
    public void onResume() {
        super.onResume();
        video_view.start();
    }

    /**
     * A NameNotFoundException from the lookup is the only sign that the package is absent, and it
     * maps to false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sends imgFile straight to packageName when that app is installed, with the MIME type taken
     * from the content resolver for the provider URI. Otherwise it tells the user and opens the
     * market details page for the package.
     */
    public void sharePhoto(String packageName) {
        if (isPackageInstalled(this, packageName)) {
            Uri uriToShare = createCacheFile();
            if (uriToShare != null) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The read grant lets the target app read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uriToShare, getContentResolver().getType(uriToShare));
                intent.putExtra(Intent.EXTRA_STREAM, uriToShare);
                intent.setPackage(packageName);
                startActivity(intent);
                return;
            }
            Toast.makeText(this, "Fail to sharing", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "Can't find this App, please download and try it again", Toast.LENGTH_SHORT).show();
        Intent intent2 = new Intent(Intent.ACTION_VIEW);
        intent2.setData(Uri.parse("market://details?id=" + packageName));
        startActivity(intent2);
    }

    /**
     * Opens a chooser that sends the file at path with the given type, along with text linking to
     * this app's store page built from the package name.
     */
    public void shareVia(String type, String path) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(type);
        File destFile = new File(path);
        Uri screenshotUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", destFile);
        String s = "Get more status with this app \n" + "Download Now " + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, s);
        shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        startActivity(Intent.createChooser(shareIntent, "Share via"));

    }

    /**
     * Advances the counter string returned by Config.getALLState, stores the new value through
     * allSharedPreference, and hands a value to a MainActivity instance that is registered only
     * for this one notification. Example with count 6: "3" stores 4 and reports "4"; "7" stores 0
     * but reports "7"; an empty string stores 1 and reports "1".
     */
    public void sharePerAds() {
        String str;
        if (Config.getALLState(VIdeoViewerActivity.this).length() > 0) {
            int haveshare = Integer.parseInt(Config.getALLState(VIdeoViewerActivity.this));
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
        register(mainActivity);
        notifyObservers();
        unregister(mainActivity);
    }

    /**
     * Writes the value as a string under "ALL" in the "PREFRENCE" file; apply saves it
     * asynchronously.
     */
    public void allSharedPreference(int i) {
        SharedPreferences.Editor editor = getSharedPreferences("PREFRENCE", MODE_PRIVATE).edit();
        editor.putString("ALL", String.valueOf(i));
        editor.apply();
    }

    public void register(UpdateListener observer) {
        // contains compares with equals, so the same observer is added only once.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregister(UpdateListener observer) {
        observers.remove(observer);
    }

    public void notifyObservers() {
        for (UpdateListener observer : observers) {
            // Each observer receives the current listenerValue and this activity.
            observer.update(listenerValue, this);
        }
    }

    public void setPause() {
        pause.setOnClickListener(new PlayPauseListener(this));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the once-a-second progress loop so it stops touching the views after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

}
