/*
 * Tap handler for the Facebook fragment's paste button. An empty urlInput shows the "enter URL"
 * string. Otherwise the field is cleared and then refilled, first from the activity intent's
 * "CopyIntent" extra when that is non-empty, or else from the clipboard's first item. It is
 * refilled only with text that contains "facebook.com". Errors are printed and leave the field
 * cleared.
 */
package app.download.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dorraro.downloader.video.image.saver.R;

public final class PasteLinkClickListener implements View.OnClickListener {
    public final FacebookDownloadFragment owner;

    public PasteLinkClickListener(FacebookDownloadFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        FacebookDownloadFragment fragment = this.owner;
        // Because of the trim, input that is only spaces counts as empty.
        if (FacebookDownloadFragment.urlInput.getText().toString().trim().equals("")) {
            Toast.makeText(fragment.context, fragment.getResources().getString(R.string.enter_url), Toast.LENGTH_SHORT).show();
        } else {
            try {
                // The field is emptied before either source is checked, so it stays blank when
                // neither source holds a facebook.com link.
                FacebookDownloadFragment.urlInput.setText("");
                EditText editText;
                String clipboardText;
                fragment.intentLink = fragment.getActivity().getIntent().getStringExtra("CopyIntent");
                // An empty extra sends the lookup to the clipboard instead.
                if (fragment.intentLink.equals("")) {
                    if (!fragment.clipboardManager.hasPrimaryClip()) {
                        // With no clip on the clipboard, the handler returns and leaves the field
                        // blank.
                        return;
                    }
                    if (fragment.clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                        if (fragment.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("facebook.com")) {
                            FacebookDownloadFragment.urlInput.setText(fragment.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                        }
                    } else {
                        // Clips not tagged text/plain still go through getText, and only text
                        // containing facebook.com is pasted.
                        clipboardText = fragment.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                        if (!clipboardText.contains("facebook.com")) {
                            return;
                        }
                        editText = FacebookDownloadFragment.urlInput;
                        editText.setText(clipboardText);
                    }
                } else if (fragment.intentLink.contains("facebook.com")) {
                    FacebookDownloadFragment.urlInput.setText(fragment.intentLink);
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
