/*
 * Click handler that asks the platform speech recognizer for free-form dictation in the device
 * language, with an on-screen prompt. Recognition runs in another activity, so this listener only
 * launches it. When no installed app can take the request, a short toast appears and nothing else
 * happens.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import com.dorraro.downloader.video.image.saver.activity.DirectChat;

import java.util.Locale;

/**
 * Voice input for the direct-chat message. The spoken text comes back to DirectChat's
 * onActivityResult under request code 100.
 */
public final class AudioListener implements android.view.View.OnClickListener {
    public static final int REQUEST_CODE = 100;
    public final DirectChat activity;

    public AudioListener(DirectChat activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // toLanguageTag yields a BCP 47 tag such as en-US, which is the form EXTRA_LANGUAGE takes.
        // The tag follows the default locale at click time, not at construction.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak your message");
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Speech input is not supported on this device", Toast.LENGTH_SHORT).show();
        }
    }
}
