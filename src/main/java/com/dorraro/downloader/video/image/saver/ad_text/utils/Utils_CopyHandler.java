/*
 * Wraps clipboard and share-sheet calls around one Context given at construction. copyIfNotEmpty
 * filters out blank text and then delegates to copy, which writes a plain-text clip and shows a
 * toast.
 */
package com.dorraro.downloader.video.image.saver.ad_text.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dorraro.downloader.video.image.saver.R;

/**
 * Copies text to the clipboard and shares it as plain text.
 */
public class Utils_CopyHandler {
    public Context mContext;

    public Utils_CopyHandler(Context context) {
        mContext = context;
    }

    /**
     * Puts the text on the clipboard and says so.
     */
    public void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the clip content is the given string.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(mContext, R.string.text_copied, Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies a generated output; an empty one is not copied and the user is told to enter text.
     */
    public void copyIfNotEmpty(String text) {
        // Null, empty and whitespace-only text all count as empty, so "  " shows the prompt and
        // copies nothing.
        if (text == null || text.trim().isEmpty()) {
            Toast.makeText(mContext, R.string.text_enter_first, Toast.LENGTH_SHORT).show();
            return;
        }
        copy(text);
    }

    /**
     * Opens the share chooser with the text as a plain-text message.
     */
    public void share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, mContext.getString(R.string.text_share_via));
        // Starting an activity from a non-Activity context, such as a service or the application,
        // requires FLAG_ACTIVITY_NEW_TASK; an Activity context opens the chooser in its own task.
        if (!(mContext instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(chooser);
    }
}
