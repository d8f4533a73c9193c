/*
 * Shows a swipeable pager of status media, one fragment per item, where the user can save, delete,
 * share or repost the current item, or play a video in an overlay. onCreate runs initData, which
 * reads the intent extras and picks a shared adapter list, and then initViews, which builds the
 * pager from that list. The order matters because initViews reads modelStatuses and position. Each
 * action finds its item through viewPager.getCurrentItem(). Whether a copy exists in the save
 * folder decides which of the delete and download buttons shows.
 */
package com.dorraro.downloader.video.image.saver.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.model.ModelStatus;
import com.dorraro.downloader.video.image.saver.utils.Utils;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.VideoPlayToggleListener;
import app.listeners.ViewImageAdBackListener;
import app.listeners.WhatsAppShareListener;
import app.listeners.ImageDeleteListener;
import app.listeners.ViewImagePreparedListener;
import app.listeners.MediaScanListener;
import app.adapters.MediaPagerAdapter;
import app.adapters.StatusPictureAdapter;
import app.adapters.DownloadsListAdapter;
import app.download.ui.ImageViewFragment;
import app.callbacks.ItemClickListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class ViewImageActivity extends AppCompatActivity implements ItemClickListener {

    public LinearLayout view_download;
    public ViewPager viewPager;
    public ImageView pause;
    /**
     * Start page taken from the "pos" extra; pos below holds the page last selected by swiping.
     */
    public int position;
    /**
     * Starts empty, and stays empty when the chosen adapter list is null or empty, so the size
     * checks below guard every index.
     */
    private ArrayList<ModelStatus> modelStatuses = new ArrayList<>();
    public TextView txtname;
    public LinearLayout delete;
    public LinearLayout img_btn_download;
    public VideoView videoview;
    public LinearLayout llvideo;
    public LinearLayout showProgress;
    public int current_pos, total_duration;
    public SeekBar seekBar;
    public TextView current;
    public int pos;
    /**
     * True when the "SAVED" extra asks for the downloads list instead of the status list.
     */
    public boolean isSaved;
    /**
     * Set in initData to the newest instance so other classes can reach this activity.
     */
    public static ViewImageActivity viewImageActivity;

    public ProgressBar progressBar;
    /**
     * Raw "del" extra; "del" means the pager shows saved items that can be removed from the list.
     */
    public String del;
    // Runs the clock and seek bar loop of setVideoProgress.
    public final Handler handler = new Handler();


    /**
     * Removes the saved copy of the current item from the save folder and rescans that path. When
     * del is "del", it also drops the item from modelStatuses. Then it closes the screen or
     * restarts it.
     */
    public void deleteStatus(DialogInterface dialog, int which) {
        try {
            if (modelStatuses != null) {
                if (modelStatuses.size() != 0) {
                    // The copy is matched by file name only, so the source and the saved copy must
                    // share a name.
                    File file = new File(modelStatuses.get(viewPager.getCurrentItem()).getFull_path());
                    File file2 = new File("/storage/emulated/0/WhatsAppInstaStatuses/WhatsApp/", file.getName());
                    if (file2.exists()) {
                        file2.delete();
                        callBroadCast(String.valueOf(file2));
                    }
                    try {
                        // A null del throws here, and the inner catch absorbs it, so the list is
                        // left unchanged.
                        if (!del.equals("")) {
                            if (del.equals("del")) {
                                // modelStatuses can be the same list object as the adapter's
                                // static list (see initData), so this removal also changes that
                                // adapter's list.
                                modelStatuses.remove(viewPager.getCurrentItem());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (modelStatuses != null) {
                        if (modelStatuses.size() == 0) {
                            ViewImageActivity.this.finish();
                        } else {
                            // Restarting with the same intent, and with animations turned off,
                            // rebuilds the pager from the shortened list; the "pos" extra is still
                            // the first value it had.
                            ViewImageActivity.this.finish();
                            overridePendingTransition(0, 0);
                            startActivity(getIntent());
                            overridePendingTransition(0, 0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does not copy anything: it only wraps the current item's path in a content Uri from the
     * FileProvider whose authority is the package name plus ".provider".
     */
    private Uri createCacheFile() {
        String path = modelStatuses.get(viewPager.getCurrentItem()).getFull_path();

        Uri shareUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider",
                new File(path));

        return shareUri;
    }

    /**
     * Looks up the MIME type from the path's extension; an extension the platform does not know
     * gives null.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    private void initData() {
        viewImageActivity = this;
        progressBar = findViewById(R.id.progressBar);
        img_btn_download = findViewById(R.id.download);
        view_download = findViewById(R.id.view_download);
        txtname = findViewById(R.id.txtname);
        delete = findViewById(R.id.delete);
        videoview = findViewById(R.id.videoview);
        llvideo = findViewById(R.id.llvideo);
        showProgress = findViewById(R.id.llseek);
        seekBar = findViewById(R.id.seekbar);
        current = findViewById(R.id.current);
        pause = findViewById(R.id.pause);

        try {
            position = getIntent().getIntExtra("pos", 0);
            isSaved = getIntent().getBooleanExtra("SAVED", false);
            del = getIntent().getStringExtra("del");

            // These visibilities are provisional, since initViews sets them again from whether the
            // saved copy exists.
            if (del != null) {
                if (del.equals("del")) {
                    delete.setVisibility(View.VISIBLE);
                    img_btn_download.setVisibility(View.GONE);
                } else {
                    delete.setVisibility(View.GONE);
                    img_btn_download.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (isSaved) {
                // Both sources are static lists on the adapters, so whichever screen opened this
                // one must have filled the matching list first.
                if (DownloadsListAdapter.statuses != null && DownloadsListAdapter.statuses.size() != 0) {
                    modelStatuses = DownloadsListAdapter.statuses;
                }
            } else {
                if (StatusPictureAdapter.statusList != null && StatusPictureAdapter.statusList.size() != 0) {
                    modelStatuses = StatusPictureAdapter.statusList;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        delete.setOnClickListener(new ImageDeleteListener(this));

        findViewById(R.id.back).setOnClickListener(new ViewImageAdBackListener(this));

        findViewById(R.id.share).setOnClickListener(view -> {

            try {
                if (modelStatuses != null) {
                    if (modelStatuses.size() != 0) {
                        // Each call reads getCurrentItem() again, so the share always follows the
                        // page on screen when the click happens.
                        shareVia(getMimeType(modelStatuses.get(viewPager.getCurrentItem()).getFull_path()), modelStatuses.get(viewPager.getCurrentItem()).getFull_path());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        pause.setOnClickListener(new VideoPlayToggleListener(this));

        img_btn_download.setOnClickListener(view -> {

            try {
                if (modelStatuses != null) {
                    if (modelStatuses.size() != 0) {
                        // Copies the current item into the save folder under its own name;
                        // copyFile switches to the delete button once the copy succeeds.
                        copyFileOrDirectory(modelStatuses.get(viewPager.getCurrentItem()).getFull_path(), "/storage/emulated/0/WhatsAppInstaStatuses/WhatsApp/");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        findViewById(R.id.re_post).setOnClickListener(new WhatsAppShareListener(ViewImageActivity.this));
    }

    /**
     * Builds one ImageViewFragment per item, each given the item's path as its "url" argument,
     * then opens the pager at position.
     */
    private void initViews() {
        viewPager = findViewById(R.id.viewpager);

        ArrayList<Fragment> fragments = new ArrayList<>();
        if (modelStatuses != null && modelStatuses.size() != 0) {
            for (int i = 0; i < modelStatuses.size(); i++) {
                Fragment imageFragment = new ImageViewFragment();
                fragments.add(imageFragment);
                Bundle bundle = new Bundle();
                bundle.putString("url", modelStatuses.get(i).getFull_path());
                imageFragment.setArguments(bundle);
            }
        }

        MediaPagerAdapter mediaPagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mediaPagerAdapter);
        viewPager.setCurrentItem(position);

        // The page listener is attached only after setCurrentItem, so the first page's name and
        // button state are set here by hand.
        if (modelStatuses != null && modelStatuses.size() != 0) {
            File file = new File(modelStatuses.get(viewPager.getCurrentItem()).getFull_path());
            txtname.setText(file.getName());
            if (new File("/storage/emulated/0/WhatsAppInstaStatuses/WhatsApp/", file.getName()).exists()) {
                delete.setVisibility(View.VISIBLE);
                img_btn_download.setVisibility(View.GONE);
            } else {
                delete.setVisibility(View.GONE);
                img_btn_download.setVisibility(View.VISIBLE);
            }
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                // Records the selected page, then refreshes the file name and the delete and
                // download buttons for it.
                ViewImageActivity.this.pos = pos;
                if (modelStatuses != null && modelStatuses.size() != 0) {
                    File file = new File(modelStatuses.get(pos).getFull_path());
                    txtname.setText(file.getName());
                    if (new File("/storage/emulated/0/WhatsAppInstaStatuses/WhatsApp/", file.getName()).exists()) {
                        delete.setVisibility(View.VISIBLE);
                        img_btn_download.setVisibility(View.GONE);
                    } else {
                        delete.setVisibility(View.GONE);
                        img_btn_download.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Any package the PackageManager cannot resolve counts as not installed, because
     * NameNotFoundException is turned into false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void playVideo(String url) {
        try {
            // Sets the source again even though onItemClick has already set the path, and switches
            // the toggle icon to pause.
            videoview.setVideoURI(Uri.parse(url));
            videoview.start();
            pause.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the media store rescan one path, so a file added or deleted there shows up or goes
     * away in other apps.
     */
    public void callBroadCast(String str) {

        MediaScannerConnection.scanFile(this, new String[]{str}, null, MediaScanListener.instance);
    }

    public void copyFile(File sourceFile, File destFile) throws IOException {

        // Missing parent folders are created first; if they cannot be made, the stream open below
        // throws IOException to the caller.
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        // Try-with-resources closes both channels even when transferFrom throws. Opening the
        // output stream truncates any existing destination.
        try (
                FileChannel source = new FileInputStream(sourceFile).getChannel();
                FileChannel destination = new FileOutputStream(destFile).getChannel();
        ) {

            if (source != null) {
                // An empty source leaves an empty destination file and shows no toast, and the
                // buttons stay as they were.
                if (source.size() != 0) {
                    destination.transferFrom(source, 0, source.size());
                    Toast.makeText(ViewImageActivity.this, "Status Saved", Toast.LENGTH_SHORT).show();
                    delete.setVisibility(View.VISIBLE);
                    img_btn_download.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Copies src into dstDir under its own name, recursing for folders so the tree is mirrored.
     * For example, folder /a/b holding x.jpg, copied to /d, becomes /d/b/x.jpg. Errors are only
     * printed, so the caller is not told when a copy fails.
     */
    public void copyFileOrDirectory(String srcDir, String dstDir) {

        try {
            File src = new File(srcDir);
            File dst = new File(dstDir, src.getName());

            if (src.isDirectory()) {

                String files[] = src.list();
                int filesLength = files.length;
                for (int i = 0; i < filesLength; i++) {
                    String src1 = (new File(src, files[i]).getPath());
                    String dst1 = dst.getPath();
                    // Each child goes into dst, the mirrored folder, which copyFile creates
                    // through mkdirs when it copies the first file.
                    copyFileOrDirectory(src1, dst1);

                }
            } else {
                copyFile(src, dst);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {

        // While the video overlay is open, back only closes it and returns to the pager; only a
        // back press with no overlay open leaves the screen.
        if (llvideo.getVisibility() == View.VISIBLE) {
            llvideo.setVisibility(View.GONE);
            videoview.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            view_download.setVisibility(View.VISIBLE);
            showProgress.setVisibility(View.GONE);
            if (videoview.isPlaying()) {
                videoview.stopPlayback();
            }
        } else {
            // The shared counter in Utils goes up once each time this screen is left with back.
            Utils.checkcount++;
            finish();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        initData();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoview.getVisibility() == View.VISIBLE) {
            videoview.stopPlayback();
        }
        // Ends the repeating progress loop so it no longer posts to a destroyed screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemClick(String url) {
        // Hides the pager and the action bar, then shows the video overlay with its seek row;
        // onBackPressed undoes each of these changes.
        llvideo.setVisibility(View.VISIBLE);
        videoview.setVisibility(View.VISIBLE);
        showProgress.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        view_download.setVisibility(View.GONE);
        videoview.setVideoPath(url);
        videoview.setOnPreparedListener(new ViewImagePreparedListener(ViewImageActivity.this));

        playVideo(url);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback only while the overlay is showing, and keeps the pause icon in step
        // with that.
        if (videoview.getVisibility() == View.VISIBLE) {
            pause.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
            videoview.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reads the duration once and uses milliseconds as the seek bar's scale. It then starts a
     * one-second loop that moves the clock and the bar, and it lets a dragged bar seek the video.
     */
    public void setVideoProgress() {
        current_pos = videoview.getCurrentPosition();
        total_duration = videoview.getDuration();

        TextView textView = findViewById(R.id.total);
        textView.setText(timeConversion(total_duration));
        current.setText(timeConversion(current_pos));
        seekBar.setMax(total_duration);
        // Reposts itself every 1000 ms to move the clock and seek bar, until onDestroy. Each call
        // to this method replaces the running loop.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    // If the VideoView throws IllegalStateException, the catch skips the repost,
                    // so the loop stops for good.
                    current_pos = videoview.getCurrentPosition();
                    current.setText(timeConversion(current_pos));
                    seekBar.setProgress(current_pos);
                    handler.postDelayed(this, 1000);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

        }, 1000);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in milliseconds, the same unit as the max, so it can go straight to
                // seekTo.
                current_pos = seekBar.getProgress();
                videoview.seekTo(current_pos);
            }
        });

    }

    /**
     * Sends the current file to one given package. If the screen is finishing, the package is
     * missing, the list is empty or an exception is thrown, control falls through to the
     * not-installed toast at the end. A missing file or a null Uri shows the failure toast
     * instead.
     */
    public void sharePhoto(String packageName) {
        try {
            if (!isFinishing() && isPackageInstalled(this, packageName)) {
                if (modelStatuses != null) {
                    if (modelStatuses.size() != 0) {
                        File file = new File(modelStatuses.get(viewPager.getCurrentItem()).getFull_path());
                        if (file.exists()) {
                            Uri imageCacheUri = createCacheFile();
                            if (imageCacheUri != null) {
                                Intent shareWhatsAppIntent = new Intent();
                                shareWhatsAppIntent.setAction(Intent.ACTION_SEND);
                                // The target app reads the file through the content Uri, so it
                                // needs this temporary read grant.
                                shareWhatsAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                shareWhatsAppIntent.setDataAndType(imageCacheUri, this.getContentResolver().getType(imageCacheUri));
                                shareWhatsAppIntent.putExtra(android.content.Intent.EXTRA_STREAM, imageCacheUri);
                                shareWhatsAppIntent.setPackage(packageName);
                                this.startActivity(shareWhatsAppIntent);
                                return;
                            }

                        }
                        Toast.makeText(this, "Fail to sharing", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Toast.makeText(this, "Can't find Whatsapp, please download and try it again", Toast.LENGTH_SHORT).show();

    }

    /**
     * Opens a chooser that shares the file at path as a content Uri together with a promotional
     * text. The type comes from getMimeType and can be null.
     */
    public void shareVia(String type, String path) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(type);
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(ViewImageActivity.this, ViewImageActivity.this.getPackageName() + ".provider", file);
        String shareBody = "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * Formats milliseconds as mm:ss, or as hh:mm:ss from one hour upward. For example, 3,725,000
     * gives hours 1 and minutes 62, which leaves rest 5,000 and so 5 seconds, giving "01:02:05";
     * 125,000 gives "02:05".
     */
    public String timeConversion(long millis) {
        int rest = (int) millis;
        int hours = rest / 3600000;
        int minutes = rest / 60000;
        rest -= minutes * 60000;
        rest /= 1000;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes % 60, rest) : String.format("%02d:%02d", minutes, rest);
    }


}
