/*
 * Collects a title and description from the user and posts them through a Retrofit service,
 * together with the app version, app name, SDK level, device model and package name. A progress
 * layout shows while the request is in flight. onCreate reads an "INTERVAL" counter from the
 * "RemoteChanges" preferences, and onBackPressed writes it back raised by one, so the editor and
 * counter must be set in onCreate before back is pressed. initUI binds the views before
 * clickListener wires the send button, whose handler checks both fields and then calls
 * PostFeedback. The mIsFetching flag is shared by the click path and the callbacks and lets only
 * one request run at a time.
 */
package com.dorraro.downloader.video.image.saver.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.feedback.ClientVideoStatus;
import com.dorraro.downloader.video.image.saver.feedback.ModelFeedback;
import com.dorraro.downloader.video.image.saver.feedback.ServiceVideoStatus;

import app.listeners.ContactUsClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsActivity extends AppCompatActivity {
    public EditText TextTitle;
    public EditText TextDescription;
    public LinearLayout mDialog_ll;
    public SharedPreferences remotepref;
    /**
     * Loaded from "INTERVAL" in onCreate and raised by one each time the back button closes this
     * screen.
     */
    public int Intervalcount;
    public SharedPreferences.Editor editor;
    public boolean mIsFetching = false;
    @Override
    public void onBackPressed() {
        // Pre-increment stores the new value, so a stored 3 becomes 4 in both the field and the
        // preferences; apply writes asynchronously, so finish is not held up.
        editor.putInt("INTERVAL", ++Intervalcount);
        editor.apply();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        // On first launch the counter starts at 0.
        remotepref = getApplicationContext().getSharedPreferences("RemoteChanges", MODE_PRIVATE);
        Intervalcount = remotepref.getInt("INTERVAL", 0);

        // One editor is kept for the activity's life and reused by onBackPressed.
        editor = remotepref.edit();

        // initUI must run before clickListener, whose handler reads TextTitle, TextDescription and
        // mDialog_ll.
        initUI();
        clickListener();
        removeFocus();
        closeKeyboard();
    }

    private void initUI() {
        TextTitle = findViewById(R.id.TextTitle);
        TextDescription = findViewById(R.id.TextDescription);
        mDialog_ll = findViewById(R.id.dialog_ll);
        findViewById(R.id.Goback).setOnClickListener(new ContactUsClickListener(this));

    }


    private void clickListener() {
        findViewById(R.id.SendEmail).setOnClickListener(v -> {

            // The title is checked first, so when both fields are empty only the title message
            // shows. A field holding only spaces is not equal to "" and passes.
            if (TextTitle.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(ContactUsActivity.this, getResources().getString(R.string.TITLE_TEXT_SET_PRE_CONDITION), Toast.LENGTH_SHORT).show();
            } else if (TextDescription.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(ContactUsActivity.this, getResources().getString(R.string.DESCRIPTION_TEXT_SET_PRE_CONDITION), Toast.LENGTH_SHORT).show();
            } else {
                PackageInfo pInfo = null;
                try {
                    // Flags 0 asks for basic package info; its versionName is sent as the app
                    // version.
                    pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String myversion = pInfo.versionName;
                String appName = getResources().getString(R.string.app_name);
                int sdkVersion = Build.VERSION.SDK_INT;
                String model = Build.MODEL;
                String packagename = getPackageName();
                // The argument order matches PostFeedback's parameters: version, app name, SDK
                // level as a string, model, package, title, description.
                PostFeedback(myversion, appName,
                        String.valueOf(sdkVersion), model, packagename, TextTitle.getText().toString(), TextDescription.getText().toString());

            }
        });
    }
    private void closeKeyboard() {
        // this will give us the view
        // which is currently focus
        // in this layout
        try {
            View view = this.getCurrentFocus();
            // if nothing is currently
            // focus then this will protect
            // the app from crash
            if (view != null) {

                // now assign the system
                // service to InputMethodManager
                InputMethodManager manager
                        = (InputMethodManager)
                        getSystemService(
                                Activity.INPUT_METHOD_SERVICE);
                manager
                        .hideSoftInputFromWindow(
                                view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeFocus() {
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard hidden when the window gains focus;
        // closeKeyboard then hides it if a view already holds focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    private void PostFeedback(String versionForGson, String appName, String sdkForGson, String model, String packagename,
                              String topicDetail, String Description) {
        // mIsFetching stops a second request while one is in flight. It is cleared when the request
        // ends.
        if (!mIsFetching) {
            mDialog_ll.setVisibility(View.VISIBLE);
            mIsFetching = true;
            // A new service proxy is created from the client on each send.
            ServiceVideoStatus clientfeedback = ClientVideoStatus.getClientFeedback().create(ServiceVideoStatus.class);
            clientfeedback.sendFeedback(appName, packagename, topicDetail, Description, model, sdkForGson, versionForGson).enqueue(new Callback<ModelFeedback>() {
                @Override
                public void onResponse(Call<ModelFeedback> call, Response<ModelFeedback> response) {
                    // Any answer hides the progress layout; only a 200 response whose status is
                    // true clears both fields.
                    mIsFetching = false;
                    mDialog_ll.setVisibility(View.GONE);
                    // Responses other than 200, or a 200 whose status is false, leave both fields
                    // as typed and show no message.
                    if (response.code() == 200) {
                        if (response.body().getStatus()) {
                            Toast.makeText(ContactUsActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            TextDescription.setText("");
                            TextTitle.setText("");
                        }
                    }

                }

                @Override
                public void onFailure(Call<ModelFeedback> call, Throwable t) {
                    // Network or conversion failures end here; clearing the flag lets the user
                    // send again.
                    mIsFetching = false;
                    mDialog_ll.setVisibility(View.GONE);
                    Toast.makeText(ContactUsActivity.this, "Please send feedback in playstore", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
