/*
 * Opens a chat in one of two messaging apps using a typed number and message, and can also save
 * the number as a contact or fill the message from speech. Each chat button reads the selected
 * country code and the number into fields. send() then builds the full number, URL-encodes the
 * message into a send link and starts an ACTION_VIEW intent limited to the given package. The
 * public SaveContact opens the contacts insert screen, or shows a blank-input dialog when the
 * field is empty. onActivityResult takes the speech result for the request code defined in
 * AudioListener.
 */
package com.dorraro.downloader.video.image.saver.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.dorraro.downloader.video.image.saver.R;

import app.listeners.AudioListener;
import app.listeners.ClearInputListener;
import app.listeners.DirectChatBackListener;
import app.listeners.SaveContactListener;

import java.net.URLEncoder;
import java.util.ArrayList;

public class DirectChat extends Activity {
    public EditText mPhoneNumber, et_textsend;
    /**
     * Set with number just before each send() call; send() reads both fields and not its argument.
     */
    public String countryCode;
    public String number;

    public CountryCodePicker ccp;
    /**
     * Holds the number last built by send().
     */
    public String numberWithCountryCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_chat);
        ccp = findViewById(R.id.ccp);
        mPhoneNumber = findViewById(R.id.phonefield);
        et_textsend = findViewById(R.id.et_textsend);
        findViewById(R.id.btn_back).setOnClickListener(new DirectChatBackListener(this));
        findViewById(R.id.watsapp_btn).setOnClickListener(v -> {
            countryCode = ccp.getSelectedCountryCode();
            number = mPhoneNumber.getText().toString();
            // Only an empty field is rejected here; send() handles every other input.
            if (number.length() != 0) {
                send("com.whatsapp");
            } else {
                Toast.makeText(this, "Enter Number", Toast.LENGTH_SHORT).show();
            }
        });

        // Runs the same send() as the first button, for WhatsApp Business.
        findViewById(R.id.watsappbus_btn).setOnClickListener(v -> {
            countryCode = ccp.getSelectedCountryCode();
            number = mPhoneNumber.getText().toString();
            if (number.length() != 0) {
                send("com.whatsapp.w4b");
            } else {
                Toast.makeText(this, "Enter Number", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.save_btn).setOnClickListener(new SaveContactListener(this));
        findViewById(R.id.clear).setOnClickListener(new ClearInputListener(this));
        findViewById(R.id.btn_audio).setOnClickListener(new AudioListener(this));

    }


    private void send(String packageName) {
        try {
            // The run of zeros at the start becomes the country code. For example, "0123" with code
            // "44" gives "44123".
            if (number.charAt(0) == '0') {
                numberWithCountryCode = number.replaceFirst("^0+", countryCode);
            } else {
                numberWithCountryCode = countryCode + number;
            }

            PackageManager packageManager = getPackageManager();
            Intent i = new Intent(Intent.ACTION_VIEW);

            try {
                // For example, number "44123" and message "hi there" give
                // phone=44123&text=hi+there, because URLEncoder turns spaces into "+".
                String url = "https://api.whatsapp.com/send?phone=" + numberWithCountryCode + "&text=" + URLEncoder.encode(et_textsend.getText().toString(), "UTF-8");
                i.setPackage(packageName);
                i.setData(Uri.parse(url));
                // If no activity in that package handles the link, for example when the app is not
                // installed, nothing starts and no message is shown.
                if (i.resolveActivity(packageManager) != null) {
                    startActivity(i);
                }
            } catch (Exception e) {
                Toast.makeText(this, "Invalid Number", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Reached when building the number throws; the user sees the same prompt as for an
            // empty field.
            e.printStackTrace();
            Toast.makeText(this, "Enter Number", Toast.LENGTH_SHORT).show();
        }
    }

    public void Alert_Dialog_Blank_Input() {

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setCancelable(true);
        builderSingle.setTitle("Error");
        builderSingle.setMessage("Please Enter A Number");

        final AlertDialog alertDialogAndroid = builderSingle.create();
        // The window exists once create() has run, so gravity is set between create() and show().
        alertDialogAndroid.getWindow().setGravity(Gravity.CENTER);
        alertDialogAndroid.show();
    }

    public void SaveContact() {
        if (!mPhoneNumber.getText().toString().isEmpty()) {

            Intent contactIntent = new Intent(ContactsContract.Intents.Insert.ACTION);
            contactIntent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
            // The picker's getFullNumberWithPlus value is joined directly to the typed text,
            // without send()'s leading-zero handling.
            contactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, ccp.getFullNumberWithPlus() + mPhoneNumber.getText());
            startActivity(contactIntent);

        } else {
            Alert_Dialog_Blank_Input();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only AudioListener's request code with RESULT_OK is handled. The first, top-ranked
        // recognition result fills the message field.
        if (requestCode == AudioListener.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            et_textsend.setText(result.get(0));
        }

    }

}
