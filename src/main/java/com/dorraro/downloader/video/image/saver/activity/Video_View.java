/*
 * Plays a video file named by the "path" extra in a JCVideoPlayerStandard with a generated
 * thumbnail. The download button is shown only for paths outside the WhatsAppInstaStatuses folder.
 * downloadFile, reached through VideoDownloadListener, fetches a URL with the download library
 * behind a progress dialog that only the completion and error callbacks dismiss. Pausing the
 * screen releases every player through the library.
 */
package com.dorraro.downloader.video.image.saver.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dorraro.downloader.video.image.saver.R;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.VideoDownloadListener;
import app.listeners.VideoProgressListener;
import app.listeners.VideoViewCallback;
import app.listeners.VideoViewPauseListener;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class Video_View extends AppCompatActivity{

    public static final int ZERO_VALUE =0;
    /**
     * Kept as a field so both download callbacks can dismiss it; setCancelable(false) keeps the
     * user from closing it with back.
     */
    public ProgressDialog progressDialog;
    public FloatingActionButton download;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoview);
        init();
    }

    public void downloadFile(String url, String destination_dir, String f_name) {
        progressDialog = new ProgressDialog(Video_View.this);
        progressDialog.setMessage("Downloading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        DownloadRequestBuilder downloadRequest = new DownloadRequestBuilder(url, destination_dir, f_name);
        DownloadRequest downloadTask = new DownloadRequest(downloadRequest);
        downloadTask.setOnStartOrResumeListener(VideoViewCallback.INSTANCE);
        downloadTask.setOnPauseListener(VideoViewPauseListener.instance);
        downloadTask.setOnProgressListener(new VideoProgressListener(this));
        downloadTask.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                try {
                    // The null and isShowing checks and the catch keep a dialog that is already
                    // gone, or a closed window, from crashing the callback.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(Video_View.this, "Download Complete", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Error error) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(Video_View.this, "Download Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void init(){
        download = findViewById(R.id.download);
        try {

            Intent i = getIntent();
            String path = i.getStringExtra("path");

            // A null path throws here, and the catch below skips the rest of setup, so neither the
            // player nor the click listener is set.
            if (path.contains("WhatsAppInstaStatuses/")) {
                download.setVisibility(View.GONE);
            } else {
                download.setVisibility(View.VISIBLE);
            }

            // An empty path shows the error toast but still gets the download listener below.
            if (!TextUtils.isEmpty(path)) {
                JCVideoPlayerStandard jcvWAVideoPlayer = findViewById(R.id.videoplayer);
                jcvWAVideoPlayer.setUp(path, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
                Bitmap bmThumbnail;
                // MINI_KIND asks for a small frame; if no thumbnail can be made, the result is
                // null and the thumbnail view is left empty.
                bmThumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
                jcvWAVideoPlayer.thumbImageView.setImageBitmap(bmThumbnail);
                jcvWAVideoPlayer.startVideo();
            } else {
                Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }

            // The button is wired even when hidden, with the same path the player uses.
            download.setOnClickListener(new VideoDownloadListener(this,path));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, backPress returns true and the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Releasing in onPause stops playback whenever the screen is paused, not only when it
        // closes.
        JCVideoPlayer.releaseAllVideos();
    }
}
