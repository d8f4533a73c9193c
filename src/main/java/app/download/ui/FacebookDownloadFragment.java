/*
 * Lets the user paste a page link, fetches that page and saves the video, audio or image it points
 * to into one shared folder. fetchMedia checks the input, the network and the host, then runs
 * MediaFetchTask, which loads the page with Jsoup on a worker thread and reads its last og:video
 * meta tag on the main thread. A video URL opens the options dialog, whose listeners get that URL;
 * failing that, the og:image URL is downloaded at once through startDownload. startDownload hands
 * the file to the downloader library, whose callbacks update the progress views and, on
 * completion, fill the download card and record currentFilePath for onResume. context, set in
 * onAttach, must exist before onCreateView, onResume or any dialog runs.
 */
package app.download.ui;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.util.StringUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class FacebookDownloadFragment extends Fragment {
    
    
     /**
      * Full path of the last completed download, saveDirectory plus file name. It stays empty
      * until a download finishes, and onResume skips its card check while it is empty.
      */
     public String currentFilePath = "";
    /**
     * Static, so every instance of the fragment shares one field; the nested task reads it through
     * the class, and the view created most recently is the one it holds.
     */
    public static EditText urlInput;
    public ClipboardManager clipboardManager;
    public Dialog progressDialog;
     public String intentLink;
    public CardView downloadCard;

    public TextView fileNameText;
    public ImageView playIcon;
    public RoundCornerProgressBar progressBar;
    public TextView progressText;
    public ImageView thumbnail;
    /**
     * Set in onAttach; onCreateView, onResume, the toasts and the dialogs all read it, so they
     * rely on the fragment being attached first.
     */
    public Context context;
    public LottieAnimationView loadingAnimation;
    /**
     * Last trimmed input for which the not-downloaded dialog was shown; a failing fetch of the
     * same input again shows nothing.
     */
    public String lastInputText = "";
    /**
     * Last trimmed input that led to a download or to the options dialog; a repeat fetch of that
     * same input only hides the loading animation.
     */
    public String lastRequestedUrl = "";
    /**
     * Set by MediaFetchTask.onPostExecute from the og:video tag, or from the og:image tag when the
     * video lookup throws.
     */
    public String mediaUrl;
    /**
     * Set once the no-internet dialog is shown; while it is true, showNoInternetDialog returns
     * without building another dialog.
     */
    public boolean noInternetShown = false;
    public File saveFolder = new File(StringUtil.buildPath(new StringBuilder(), "/WhatsAppInstaStatuses/Facebook_Saver"));
    /**
     * Names the same folder as saveFolder but keeps the trailing slash, so a bare file name can be
     * appended by plain string concatenation, as the completion callback and onPostExecute do.
     */
    public String saveDirectory = StringUtil.buildPath(new StringBuilder(), "/WhatsAppInstaStatuses/Facebook_Saver/");
    public Dialog imageDialog;
    public AlertDialog videoDialog;

    /**
     * url is the media URL, fileName the bare file name, type "Video", "Audio" or "Image",
     * matched ignoring case. Any older file with the same name is deleted first so the download
     * replaces it. For another type, or a video URL without ".mp4", the directory stays null.
     */
    public void startDownload(String url, final String fileName, String type) {
        // This creates only the last folder level with mkdir; fetchMedia and onCreateView run
        // mkdirs on saveFolder, which is the same path, so the parents exist by the time a
        // download starts.
        File folder = new File(StringUtil.buildPath(new StringBuilder(), "/WhatsAppInstaStatuses/Facebook_Saver/"));
        String folderPath = null;
        if (type.equalsIgnoreCase("Video")) {
            if (url.contains(".mp4")) {
                if (!folder.exists()) {
                    folder.mkdir();
                }
                folderPath = folder.getAbsolutePath();
                File oldFile = new File(folderPath, fileName);
                if (oldFile.exists()) {
                    oldFile.delete();
                }
            }
        } else if (type.equalsIgnoreCase("Audio")) {
            if (!folder.exists()) {
                folder.mkdir();
            }
            folderPath = folder.getAbsolutePath();
            File oldFile = new File(folderPath, fileName);
            if (oldFile.exists()) {
                oldFile.delete();
            }
        } else if (type.equalsIgnoreCase("Image")) {
            if (!folder.exists()) {
                folder.mkdir();
            }
            folderPath = folder.getAbsolutePath();
            File oldFile = new File(folderPath, fileName);
            if (oldFile.exists()) {
                oldFile.delete();
            }
        }
        // The request is built whichever branch ran. The start-or-resume, pause and progress
        // listeners all act on this fragment, and the completion callbacks below write into its
        // views.
        com.downloader.request.DownloadRequestBuilder requestBuilder = new com.downloader.request.DownloadRequestBuilder(url, folderPath, fileName);
        com.downloader.request.DownloadRequest request = new com.downloader.request.DownloadRequest(requestBuilder);
        request.setOnStartOrResumeListener(new DownloadProgressDialogHelper(this));
        request.setOnPauseListener(PauseCallback.INSTANCE);
        request.setOnProgressListener(new DownloadProgressListener(this));
        request.start(new com.downloader.OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // Asks the media scanner to index the new file so other apps can list it. The path
                // is rebuilt from saveDirectory, which names the same folder as folderPath.
                FacebookDownloadFragment.this.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                        Uri.fromFile(new File(FacebookDownloadFragment.this.saveDirectory + fileName))));
                FacebookDownloadFragment.this.downloadCard.setVisibility(View.VISIBLE);
                // A failed dismiss is only logged, so the card below is still filled in.
                try {
                    if (FacebookDownloadFragment.this.progressDialog != null && FacebookDownloadFragment.this.progressDialog.isShowing()) {
                        FacebookDownloadFragment.this.progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // getName drops any directory part, so "a/b.mp4" shows as "b.mp4".
                FacebookDownloadFragment.this.fileNameText.setText(new File(fileName).getName());
                // onResume later reads this path to hide the card if the file has been removed.
                FacebookDownloadFragment.this.currentFilePath = FacebookDownloadFragment.this.saveDirectory + fileName;
                try {
                    if (FacebookDownloadFragment.this.context != null) {
                        // A path containing ".mp3" gets the headphone drawable as a placeholder
                        // while Glide loads it; any other file loads with no placeholder. Nothing
                        // loads if context was never set.
                        if (FacebookDownloadFragment.this.currentFilePath.contains(".mp3")) {
                            Glide.with(FacebookDownloadFragment.this.context).load(FacebookDownloadFragment.this.currentFilePath)
                                    .placeholder(R.drawable.headphone).into(FacebookDownloadFragment.this.thumbnail);
                        } else {
                            Glide.with(FacebookDownloadFragment.this.context).load(FacebookDownloadFragment.this.currentFilePath)
                                    .into(FacebookDownloadFragment.this.thumbnail);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The play icon appears only when the name contains ".mp4", so images and audio
                // hide it.
                if (new File(fileName).getName().contains(".mp4")) {
                    FacebookDownloadFragment.this.playIcon.setVisibility(View.VISIBLE);
                } else {
                    FacebookDownloadFragment.this.playIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(com.downloader.Error error) {
                // The toast is shown whether or not the fragment is still attached; only the
                // dialog dismissal is guarded.
                Toast.makeText(FacebookDownloadFragment.this.context, "Something went wrong....", Toast.LENGTH_SHORT).show();
                // Once the screen is gone getActivity() is null, so only an added fragment checks it.
                if (FacebookDownloadFragment.this.isAdded() && !FacebookDownloadFragment.this.getActivity().isFinishing()) {
                    if (FacebookDownloadFragment.this.progressDialog != null && FacebookDownloadFragment.this.progressDialog.isShowing()) {
                        FacebookDownloadFragment.this.progressDialog.dismiss();
                    }
                }
            }
        });
    }

  
    /**
     * Blank input is ignored. Text that isn't a URL makes new URL throw, and the user is told to
     * enter a valid URL. The host check is a substring match, so subdomains such as m.facebook.com
     * pass.
     */
    public final void fetchMedia() {
        try {
            // mkdirs creates any missing parent folders here, before any fetch, so startDownload's
            // single-level mkdir finds its parent in place.
            if (!this.saveFolder.exists()) {
                this.saveFolder.mkdirs();
            }
            if (!urlInput.getText().toString().trim().equals("")) {
                String host = new URL(urlInput.getText().toString()).getHost();
                if (isOnline()) {
                    if (!host.contains("facebook.com")) {
                        // A wrong host and malformed text both produce the same enter_valid_url
                        // message.
                        Toast.makeText(this.context, getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
                    } else {
                        this.loadingAnimation.setVisibility(View.VISIBLE);
                        // The page is fetched off the main thread. onPostExecute hides the
                        // animation again once the page has been handled.
                        new MediaFetchTask().execute(new String[]{urlInput.getText().toString()});
                    }
                } else {
                    showNoInternetDialog();
                }
            }
        } catch (MalformedURLException e) {
            Toast.makeText(this.context, getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raw AsyncTask: doInBackground runs on a worker thread and returns the parsed page, and
     * onPostExecute receives it on the main thread, where it may touch the fragment's views. As an
     * inner class it holds the fragment it was created from.
     */
    public class MediaFetchTask extends AsyncTask {
        public Document document;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] params) {
            String[] strings = (String[]) params;
            try {
                // Each fetch uses a new task, so an IOException leaves document null. The first
                // select in onPostExecute then throws NullPointerException, the og:image select
                // throws too, and the flow ends at the not-downloaded dialog.
                this.document = Jsoup.connect(strings[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return this.document;
        }

        // Falls back to the page's og:image tag when it has no og:video tag
        @Override
        public void onPostExecute(Object result) {
            Document document2 = (Document) result;
            try {
                // last() returns null when the page has no og:video tag; calling attr on that
                // throws the NullPointerException that leads to the og:image branch. With several
                // tags, the last one wins.
                FacebookDownloadFragment.this.mediaUrl = document2.select("meta[property=\"og:video\"]").last().attr("content");
                // An og:video tag with empty content ends the fetch quietly, with no message.
                if (FacebookDownloadFragment.this.mediaUrl.equals("")) {
                    FacebookDownloadFragment.this.loadingAnimation.setVisibility(View.GONE);
                    return;
                }
                try {
                    // If a file with the name built by fileNameFromUrl already exists in the
                    // folder, the video counts as already downloaded.
                    if (!new File(FacebookDownloadFragment.this.saveDirectory + FacebookDownloadFragment.this.fileNameFromUrl(FacebookDownloadFragment.this.mediaUrl)).exists()) {
                        FacebookDownloadFragment.this.loadingAnimation.setVisibility(View.GONE);
                        // An empty lastRequestedUrl means nothing has been requested yet, so the
                        // dialog opens. After that it opens only when the trimmed input differs
                        // from the last request.
                        if (!FacebookDownloadFragment.this.lastRequestedUrl.equals("")) {
                            if (!FacebookDownloadFragment.this.lastRequestedUrl.equals(FacebookDownloadFragment.urlInput.getText().toString().trim())) {
                                FacebookDownloadFragment.this.lastRequestedUrl = FacebookDownloadFragment.urlInput.getText().toString().trim();
                                FacebookDownloadFragment.this.showDownloadOptions(FacebookDownloadFragment.this.mediaUrl);
                                return;
                            }
                            return;
                        }
                        FacebookDownloadFragment.this.lastRequestedUrl = FacebookDownloadFragment.urlInput.getText().toString().trim();
                        FacebookDownloadFragment.this.showDownloadOptions(FacebookDownloadFragment.this.mediaUrl);
                    } else if (!Utils.checkfb) {
                        FacebookDownloadFragment.this.loadingAnimation.setVisibility(View.GONE);
                        Utils.checkfb = true;
                        Toast.makeText(FacebookDownloadFragment.this.context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                    } else {
                        FacebookDownloadFragment.this.loadingAnimation.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    FacebookDownloadFragment.this.loadingAnimation.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } catch (NullPointerException unused) {
                try {
                    FacebookDownloadFragment.this.mediaUrl = document2.select("meta[property=\"og:image\"]").last().attr("content");
                    String fileName = StringUtils.substringAfterLast(StringUtils.substringBefore(FacebookDownloadFragment.this.mediaUrl.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&"), "?"), "/");
                    if (!new File(FacebookDownloadFragment.this.saveDirectory + fileName).exists()) {
                        FacebookDownloadFragment.this.loadingAnimation.setVisibility(View.GONE);
                        if (!FacebookDownloadFragment.this.lastRequestedUrl.equals("")) {
                            if (!FacebookDownloadFragment.this.lastRequestedUrl.equals(FacebookDownloadFragment.urlInput.getText().toString().trim())) {
                                FacebookDownloadFragment.this.lastRequestedUrl = FacebookDownloadFragment.urlInput.getText().toString().trim();
                                // Images skip the options dialog and start downloading at once as
                                // type "Image".
                                FacebookDownloadFragment.this.startDownload(FacebookDownloadFragment.this.mediaUrl, fileName, "Image");
                                return;
                            }
                            return;
                        }
                        FacebookDownloadFragment.this.lastRequestedUrl = FacebookDownloadFragment.urlInput.getText().toString().trim();
                        FacebookDownloadFragment.this.startDownload(FacebookDownloadFragment.this.mediaUrl, fileName, "Image");
                    } else if (!Utils.checkfb) {
                        FacebookDownloadFragment.this.loadingAnimation.setVisibility(View.GONE);
                        Utils.checkfb = true;
                        Toast.makeText(FacebookDownloadFragment.this.getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                    } else {
                        FacebookDownloadFragment.this.loadingAnimation.setVisibility(View.GONE);
                    }
                } catch (Exception e2) {
                    // A page with neither tag, or no page at all, lands here.
                    e2.printStackTrace();
                    FacebookDownloadFragment.this.loadingAnimation.setVisibility(View.GONE);
                    try {
                        // Same pattern as lastRequestedUrl: the dialog appears for the first
                        // failing input and then only for a different one. If getActivity() is
                        // null after detach, the resulting exception is swallowed by the outer
                        // catch.
                        if (!FacebookDownloadFragment.this.lastInputText.equals("")) {
                            if (!FacebookDownloadFragment.this.lastInputText.equals(FacebookDownloadFragment.urlInput.getText().toString().trim())) {
                                FacebookDownloadFragment.this.lastInputText = FacebookDownloadFragment.urlInput.getText().toString().trim();
                                if (!FacebookDownloadFragment.this.getActivity().isFinishing()) {
                                    FacebookDownloadFragment.this.showNotDownloadedDialog();
                                }
                            }
                        } else {
                            FacebookDownloadFragment.this.lastInputText = FacebookDownloadFragment.urlInput.getText().toString().trim();
                            if (!FacebookDownloadFragment.this.getActivity().isFinishing()) {
                                FacebookDownloadFragment.this.showNotDownloadedDialog();
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.facebook_activity, viewGroup, false);
        getActivity().getWindow().setBackgroundDrawable(null);
        // Assigns the static field, so every instance now reads this view's input box.
        urlInput = (EditText) inflate.findViewById(R.id.et_text);
        this.thumbnail = (ImageView) inflate.findViewById(R.id.img);
        this.playIcon = (ImageView) inflate.findViewById(R.id.play);
        this.fileNameText = (TextView) inflate.findViewById(R.id.txtname);
        this.downloadCard = (CardView) inflate.findViewById(R.id.dialog);
        this.downloadCard.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.loadingAnimation = (LottieAnimationView) inflate.findViewById(R.id.animationView);
        // Playback starts here; fetchMedia and onPostExecute only switch the view's visibility
        // afterwards.
        this.loadingAnimation.setAnimation("loading.json");
        this.loadingAnimation.playAnimation();
        if (!this.saveFolder.exists()) {
            this.saveFolder.mkdirs();
        }
        // Uses the context stored by onAttach, which Android calls before onCreateView.
        this.clipboardManager = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each click listener receives the fragment so it can reach its fields and methods.
        this.downloadCard.setOnClickListener(new OpenFileClickListener(this));

        inflate.findViewById(R.id.shareimg).setOnClickListener(new ShareFileClickListener(this));
        inflate.findViewById(R.id.login_btn1).setOnClickListener(new FacebookUrlSubmitClickListener(this));
        inflate.findViewById(R.id.tv_paste).setOnClickListener(new PasteLinkClickListener(this));


        return inflate;
    }

    
    /**
     * videoUrl is the og:video URL, handed to each of the three option listeners. The dialog is
     * kept in videoDialog so those listeners can dismiss it.
     */
    public void showDownloadOptions(final String videoUrl) {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_videodown, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setView(inflate);
        builder.setCancelable(true);
        this.videoDialog = builder.create();
        ImageView closeButton = (ImageView) inflate.findViewById(R.id.btn_close);
        LinearLayout watchOption = (LinearLayout) inflate.findViewById(R.id.cl_watch);
        LinearLayout sdOption = (LinearLayout) inflate.findViewById(R.id.cl_sd);
        LinearLayout audioOption = (LinearLayout) inflate.findViewById(R.id.cl_audio);
        // Dismisses the dialog only while it is showing; any failure is only logged.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (FacebookDownloadFragment.this.videoDialog != null && FacebookDownloadFragment.this.videoDialog.isShowing()) {
                        FacebookDownloadFragment.this.videoDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        watchOption.setOnClickListener(new OpenVideoClickListener(this, videoUrl));
        sdOption.setOnClickListener(new VideoDownloadClickListener(this, videoUrl));
        audioOption.setOnClickListener(new AudioDownloadClickListener(this, videoUrl));
        // A failing show is logged rather than allowed to crash the fetch callback that called
        // this method.
        try {
            if (this.videoDialog != null && !this.videoDialog.isShowing()) {
                this.videoDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNotDownloadedDialog() {
        this.imageDialog = new Dialog(this.context);
        // FEATURE_NO_TITLE must be requested before setContentView or Android throws.
        this.imageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.imageDialog.setContentView(R.layout.image_not_download_dialog);
        // Copies the window's current attributes, then overrides the size and gravity so the
        // dialog spans the full width, wraps its content height and sits centred.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(this.imageDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        this.imageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.imageDialog.getWindow().setAttributes(layoutParams);
        // Back presses and outside touches do not close this dialog; the txtok listener is the
        // only way out wired here.
        this.imageDialog.setCancelable(false);
        this.imageDialog.findViewById(R.id.txtok).setOnClickListener(new DismissDialogClickListener(this));
        try {
            // Nothing is shown once the activity is finishing; the dialog is still built and kept
            // in imageDialog.
            if (!getActivity().isFinishing() && this.imageDialog != null && !this.imageDialog.isShowing()) {
                this.imageDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String fileNameFromUrl(String url) {
        try {
            return new File(new URL(url).getPath()).getName() + ".mp4";
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // The fallback uses the current time in milliseconds, so it differs on every call and
            // never matches an earlier file in the existence check in onPostExecute.
            return System.currentTimeMillis() + ".mp4";
        }
    }

    public void showNoInternetDialog() {
        try {
            if (!this.noInternetShown) {
                final Dialog dialog = new Dialog(this.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_nointernet);
                dialog.findViewById(R.id.tryagain).setOnClickListener(new ConnectivityClickListener(this, dialog));
                dialog.setOnDismissListener(new DismissFlagListener(this));
                try {
                    if (!getActivity().isFinishing() && !dialog.isShowing()) {
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                        // The flag is set only when the activity is not finishing; otherwise it
                        // stays false, and a later call builds the dialog again.
                        this.noInternetShown = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The key listener is attached after the dialog is shown.
                dialog.setOnKeyListener(new DialogKeyListener(this, dialog));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final boolean isOnline() {
        // Requires an attached activity. With no active network, or one that reports it is not
        // connected, the method returns false.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onAttach(Context context2) {
        super.onAttach(context2);
        // This is the only place context is set; every later use of context depends on it.
        this.context = context2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The clipboard service is looked up again each time the fragment resumes.
        this.clipboardManager = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // ClipboardPasteRunnable runs 200 ms later on this thread's looper instead of inside
        // onResume itself.
        new Handler().postDelayed(new ClipboardPasteRunnable(this), 200L);
        try {
            // The card reflects whether the last downloaded file still exists on disk, e.g. after
            // the user deleted it elsewhere.
            if (!this.currentFilePath.equals("")) {
                if (new File(this.currentFilePath).exists()) {
                    this.downloadCard.setVisibility(View.VISIBLE);
                } else {
                    this.downloadCard.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
