/*
 * Shows a single image full screen with Glide, and offers share, repost and download actions
 * through listener classes. init reads the "path" and "check" extras to decide which buttons show.
 * downloadFile runs a download request while a progress dialog that cannot be cancelled reports
 * the percent, and it closes the dialog on either result.
 */
package com.dorraro.downloader.video.image.saver.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dorraro.downloader.video.image.saver.R;

import androidx.appcompat.app.AppCompatActivity;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import app.listeners.BackPressListener;
import app.listeners.NoOpPauseListener;
import com.dorraro.downloader.video.image.saver.listeners.RepostListener;
import com.dorraro.downloader.video.image.saver.listeners.ShareListener;
import app.listeners.ViewImageEmptyCallback;
import app.listeners.DownloadInstaListener;

public class View_Image_Activity extends AppCompatActivity {
    public static final int NONE = 0;
    public ImageView download;
    public LinearLayout repost;
    public LinearLayout shareimg;
    public String imagePath = "";
    private ProgressDialog progressDialog;

    /**
     * Blocks the screen with a dialog until the request completes or fails; both callbacks dismiss
     * it and then show a toast.
     */
    public void downloadFile(String url, String destination_dir, String f_name) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Downloading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        DownloadRequestBuilder request = new DownloadRequestBuilder(url, destination_dir, f_name);
        DownloadRequest task = new DownloadRequest(request);
        // Start and pause events are given callbacks that do nothing, so only progress and the
        // final result reach the UI.
        task.setOnStartOrResumeListener(ViewImageEmptyCallback.INSTANCE);
        task.setOnPauseListener(NoOpPauseListener.instance);
        task.setOnProgressListener(progressInfo -> {
            // Multiplying by 100 before dividing keeps integer percent from truncating to zero;
            // 250 and 1000 give 25. An unknown total (0 or less) shows 0.
            final long progress = progressInfo.totalBytes > 0 ? (progressInfo.currentBytes * 100L) / progressInfo.totalBytes : 0;
            progressDialog.setMessage("Downloading..." + progress + "%");
        });
        task.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                try {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Toast.makeText(View_Image_Activity.this, "Download Complete", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Error e) {
                try {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                Toast.makeText(View_Image_Activity.this, "Download Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void init() {
        shareimg = findViewById(R.id.shareimg);
        repost = findViewById(R.id.repost);
        download = findViewById(R.id.download);
        imagePath = getIntent().getStringExtra("path");
        // A path that already lies under the save folder needs no download, so that button is
        // hidden.
        if (imagePath.contains("WhatsAppInstaStatuses")) {
            download.setVisibility(View.GONE);
        } else {
            download.setVisibility(View.VISIBLE);
        }

        try {
            // For "insta" the repost and share buttons are hidden. A missing "check" extra throws
            // here, the catch absorbs it, and both buttons keep their layout state.
            if (getIntent().getStringExtra("check").equals("insta")){
                repost.setVisibility(View.GONE);
                shareimg.setVisibility(View.GONE);
            }else {
                repost.setVisibility(View.VISIBLE);
                shareimg.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        ImageView fullScreenImage;
        fullScreenImage = findViewById(R.id.img);

        Glide.with(this).load(imagePath).into(fullScreenImage);

        // Each action is handled by a listener class that is given this activity.
        findViewById(R.id.back).setOnClickListener(new BackPressListener(View_Image_Activity.this));
        shareimg.setOnClickListener(new ShareListener(View_Image_Activity.this));
        repost.setOnClickListener(new RepostListener(View_Image_Activity.this));

        download.setOnClickListener(new DownloadInstaListener(View_Image_Activity.this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_image_activity);
        init();
    }
}
