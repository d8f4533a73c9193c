/*
 * Plays one video in a VideoView with a MediaController, in one of two modes picked by intent
 * extras. When "abc" equals "xyz", the "path" extra is played directly and its file name becomes
 * the title. Otherwise the "code" extra is put into a remote post address, which is fetched
 * asynchronously with AsyncHttpClient, and the reply goes to a VideoUrlResponseHandler holding
 * this activity. The progress dialog is shown before either mode starts. Playback position is
 * saved to the instance-state Bundle and restored from it under the "Position" key.
 */
package com.dorraro.downloader.video.image.saver.wclearcatch;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.http.AsyncHttpClient;
import com.dorraro.downloader.video.image.saver.R;

import app.cache.album.VideoFinishClickListener;
import app.cache.album.VideoPreparedListener;
import app.cache.album.VideoUrlResponseHandler;

import java.io.File;

public class Video_View extends AppCompatActivity {
    public VideoView videoView;
    public MediaController mediaController;
    public ProgressDialog progressDialog;
    public TextView titleView;
    public String code;
    public String path;

    public int currentPosition = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.myvideoview);
        if (mediaController == null) {
            mediaController = new MediaController(this);
        }
        videoView = findViewById(R.id.videoview);
        titleView = findViewById(R.id.text);
        findViewById(R.id.bakvideo).setOnClickListener(new VideoFinishClickListener(this));
        // The dialog is shown here, before the source is set, and this method never dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Load Your Video....");
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        try {
            videoView.setMediaController(mediaController);
            // If "abc" is missing, getStringExtra returns null and the equals call throws; the
            // catch below only prints the stack trace, and focus and the prepared listener are
            // still set.
            if (getIntent().getStringExtra("abc").equals("xyz")) {
                path = getIntent().getStringExtra("path");
                File file = new File(path);
                titleView.setText(file.getName());
                videoView.setVideoURI(Uri.parse(path));
            } else {
                code = getIntent().getStringExtra("code");
                titleView.setText("");
                // Both halves of the address are fixed text; only code varies, and it is inserted
                // without encoding.
                String url = "https://www.instagram.com/p/" + code + "/?__a=1";
                new AsyncHttpClient().get(url, new VideoUrlResponseHandler(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoView.requestFocus();
        videoView.setOnPreparedListener(new VideoPreparedListener(this));

    }

    @Override
    public void onBackPressed() {
        if (mediaController.isShown()) {
            mediaController.hide();
            return;
        }
        videoView.stopPlayback();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // The position in milliseconds comes back under the same "Position" key that
        // onSaveInstanceState writes, and the player jumps straight to it.
        currentPosition = bundle.getInt("Position");
        videoView.seekTo(currentPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The position is saved before the pause, so it records where playback actually was.
        bundle.putInt("Position", videoView.getCurrentPosition());
        videoView.pause();
    }
}
