/*
 * Hosts one text tool at a time: the int extra named by mKEY picks the tool, and showTool sets the
 * title and swaps the matching fragment into show_container. A fresh start goes through onCreate
 * and a later intent to the running instance goes through onNewIntent. Both call showTool, so the
 * newest code always decides what is shown, and a code with no case ends the screen.
 */
package com.dorraro.downloader.video.image.saver.ad_text.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Decoration;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Emoji;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_EmojiSheet;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Font;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Glitch;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_NumberStyle;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_ProName;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Repeat;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_TextDesign;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_TextPlay;

/**
 * Shows the one tool whose code the tiles of Fragment_StylishText put under "Home". The tiles
 * reorder a running instance to the front, so a new code also arrives through onNewIntent.
 */
public class Activity_Show extends AppCompatActivity {
    /**
     * This is the name of the int extra, not a value. A missing extra reads as 0, which has no
     * case in showTool, so the screen finishes.
     */
    public String mKEY = "Home";
    public TextView mTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        mTitle = findViewById(R.id.show_title);
        // The toolbar back button behaves like the system back key.
        findViewById(R.id.show_back).setOnClickListener(v -> onBackPressed());
        // After a recreation the fragment manager restores the shown tool by itself.
        if (savedInstanceState == null) {
            showTool(getIntent().getIntExtra(mKEY, 0));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see the newest code rather than the one that first
        // created the activity.
        setIntent(intent);
        showTool(intent.getIntExtra(mKEY, 0));
    }

    /**
     * Code 3 is the emoticon tile, which opens Activity_EmoticonGrid instead; an unknown code
     * closes this screen.
     */
    public void showTool(int code) {
        Fragment fragment;
        String title;
        // Each code maps to exactly one tool, and 0 and 3 fall into default. For example, code 6
        // shows Fragment_NumberStyle with the title Number Styles.
        switch (code) {
            case 1:
                fragment = new Fragment_Font();
                title = "Fancy Fonts";
                break;
            case 2:
                fragment = new Fragment_Glitch();
                title = "Glitch Text";
                break;
            case 4:
                fragment = new Fragment_Repeat();
                title = "Repeat Text";
                break;
            case 5:
                fragment = new Fragment_TextPlay();
                title = "Text Play";
                break;
            case 6:
                fragment = new Fragment_NumberStyle();
                title = "Number Styles";
                break;
            case 7:
                fragment = new Fragment_TextDesign();
                title = "Text Art";
                break;
            case 8:
                fragment = new Fragment_EmojiSheet();
                title = "Emoji Sheet";
                break;
            case 9:
                fragment = new Fragment_Decoration();
                title = "Decoration";
                break;
            case 10:
                fragment = new Fragment_Emoji();
                title = "Emoji Text";
                break;
            case 11:
                fragment = new Fragment_ProName();
                title = "Pro Name";
                break;
            default:
                // Returns before any title or fragment change, so nothing is replaced on the way
                // out.
                finish();
                return;
        }
        mTitle.setText(title);
        // replace drops whatever tool the container held, so a new code from onNewIntent swaps
        // tools instead of stacking them. No back stack entry is added, so back leaves the screen
        // rather than returning to the previous tool.
        getSupportFragmentManager().beginTransaction().replace(R.id.show_container, fragment).commit();
    }
}
