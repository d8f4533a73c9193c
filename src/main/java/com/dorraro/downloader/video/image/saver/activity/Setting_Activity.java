/*
 * Settings screen whose onCreate sets the layout, opens a private preferences file with one shared
 * editor, and then binds the menu entries. Two entries open dialogs inside the activity that are
 * built the same way, while the others hand the activity to listener objects. showRatingDialog
 * builds a non-cancelable rating dialog with a Lottie star animation. Its submit handling is
 * delegated to a listener given the dialog and its rating bar.
 */
package com.dorraro.downloader.video.image.saver.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RatingBar;

import com.airbnb.lottie.LottieAnimationView;
import com.dorraro.downloader.video.image.saver.R;

import app.listeners.SettingDialogDismissListener;
import app.listeners.SettingDialogCloseListener;
import app.listeners.SettingBackListener;
import app.listeners.SettingHelpListener;
import app.listeners.SettingsContactListener;
import app.listeners.RateClickListener;
import app.listeners.ShareAppClickListener;
import app.listeners.RatingSubmitListener;

public class Setting_Activity extends Activity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Both this and sharedPreferences are created in init and stay null until onCreate has run it.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences sharedPreferences;

    /**
     * How-to-use dialog with no title bar, full width, wrap-content height and centered
     * placement. The transparent window background lets the layout's own shape show.
     */
    private void showHowToUseDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Dialog);
        // requestWindowFeature must come before setContentView, or the framework throws an
        // AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.how_to_use_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the window's current attributes, so only width, height and gravity change
        // and the theme's other settings are kept.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(lp);
        // Found in the dialog's content view, which exists only after setContentView above.
        Button ok = dialog.findViewById(R.id.ok);

        ok.setOnClickListener(new SettingDialogDismissListener(dialog));
        dialog.show();
    }

    private void click() {
        // whatsnew and howtouse open local dialogs through lambdas; howtouse_text, back, rate,
        // shareapp and feedback delegate to listener classes that receive this activity.
        findViewById(R.id.whatsnew).setOnClickListener(view -> showWhatsNewDialog());
        findViewById(R.id.howtouse_text).setOnClickListener(new SettingHelpListener(this));
        findViewById(R.id.back).setOnClickListener(new SettingBackListener(this));
        findViewById(R.id.howtouse).setOnClickListener(view -> showHowToUseDialog());
        findViewById(R.id.rate).setOnClickListener(new RateClickListener(this));
        findViewById(R.id.shareapp).setOnClickListener(new ShareAppClickListener(this));
        findViewById(R.id.feedback).setOnClickListener(new SettingsContactListener(this));
    }

    private void init() {
        // Opens the private preferences file "rateing" and stores a single editor for it
        // in a field.
        this.sharedPreferences = getSharedPreferences("rateing", MODE_PRIVATE);
        this.editor = this.sharedPreferences.edit();
    }

    /**
     * Uses the same window setup as showHowToUseDialog, but with the what's-new layout and a close
     * listener on OK.
     */
    private void showWhatsNewDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_whats_new);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(lp);
        Button ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new SettingDialogCloseListener(dialog));

        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_setting);
        init();
        click();
    }

    public void showRatingDialog() {
        final Dialog dialog = new Dialog(this);
        // Here the background is set before requestWindowFeature; the order that matters is only
        // that requestWindowFeature precedes setContentView.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rating_dailog);
        // Back presses and touches outside do not close it, so the dialog ends only through the
        // not-now handler or whatever the submit listener does.
        dialog.setCancelable(false);
        RatingBar ratingimg = dialog.findViewById(R.id.ratingbar);
        View txt_notnow = dialog.findViewById(R.id.txt_notnow);
        LottieAnimationView animationView = dialog.findViewById(R.id.animationView);
        // The string names a Lottie JSON file loaded from the app's assets, and playAnimation
        // starts it.
        animationView.setAnimation("star.json");
        animationView.playAnimation();
        txt_notnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Dismisses only while the dialog is still shown, so a second tap after
                    // closing does nothing; any exception from dismiss is printed rather than
                    // thrown.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        dialog.findViewById(R.id.txt_submit).setOnClickListener(new RatingSubmitListener(this, dialog, ratingimg));
        // A dialog created in this call is not yet showing, so each call displays a new dialog.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
