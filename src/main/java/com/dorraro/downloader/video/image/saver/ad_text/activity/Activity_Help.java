/*
 * Shows the help screen: onCreate inflates the help layout, then init installs the layout's
 * toolbar as the action bar, titles it "How to use" and turns on the up arrow, and
 * onOptionsItemSelected turns a tap on that arrow into a back press.
 */
package com.dorraro.downloader.video.image.saver.ad_text.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dorraro.downloader.video.image.saver.R;

import java.util.Objects;

public class Activity_Help extends AppCompatActivity {

    public void init() {
        // Needs setContentView to have run first, as onCreate does, or the toolbar is not found.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // Throws NullPointerException before the title is set if no action bar exists.
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setTitle("How to use");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
