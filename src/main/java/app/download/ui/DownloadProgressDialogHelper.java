/*
 * When a download starts or resumes, builds a new non-cancelable progress dialog on the fragment's
 * context and shows it while the activity is not finishing. It stores the dialog, its round-corner
 * progress bar and its text view in the fragment's fields, where other code can update them.
 * Nothing happens if the fragment has no context.
 */
package app.download.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.dorraro.downloader.video.image.saver.R;

public final class DownloadProgressDialogHelper
implements com.downloader.OnStartOrResumeListener {
    public final FacebookDownloadFragment fragment;

    @Override
    public final void onStartOrResume() {
        if (this.fragment.context != null) {
            this.fragment.progressDialog = new Dialog(this.fragment.context);
            this.fragment.progressDialog.setContentView(R.layout.dialog_download_prog);
            // A transparent window background, so only the layout's own drawing shows.
            this.fragment.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside touches cannot close this dialog, so it stays until code
            // dismisses it.
            this.fragment.progressDialog.setCancelable(false);
            // The dialog spans the full screen width, and its height fits the layout's content.
            this.fragment.progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.fragment.progressBar = (RoundCornerProgressBar) this.fragment.progressDialog.findViewById(R.id.seekbar);
            this.fragment.progressText = (TextView) this.fragment.progressDialog.findViewById(R.id.tv_prog);
            // The dialog is shown only while the activity is not finishing, because showing a
            // dialog on an activity being torn down can fail.
            if (!this.fragment.getActivity().isFinishing() && this.fragment.progressDialog != null && !this.fragment.progressDialog.isShowing()) {
                this.fragment.progressDialog.show();
            }
        }
    }

    public DownloadProgressDialogHelper(FacebookDownloadFragment facebookFragment) {
        this.fragment = facebookFragment;
    }
}
