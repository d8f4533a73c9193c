/*
 * Lets the user paste or receive an Instagram post link, fetches that post's JSON with the saved
 * session cookies, and saves each photo or video it lists into a local folder, then previews the
 * last saved file. startDownload checks the host and network, requestPostData strips the link's
 * query and adds "?__a=1", and postObserver parses the reply, queues every item whose file name is
 * not yet in the folder into downloadStories, and starts SingleFileDownloadTask or
 * MultiFileDownloadTask. Both tasks read that shared queue on a background thread, write into
 * downloadFolder, record lastSavePath and lastFileName, and on completion clear the queue, reset
 * photoUrl and videoUrl, and register the file with the media store. When the saved login flag is
 * set, the fragment also loads the story tray through storiesObserver, while reelObserver fills a
 * three-column grid from a reel feed. Nearly every method uses the context stored in onAttach, so
 * none of them can run before the fragment is attached.
 */
package app.download.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.model.Download_Model;
import com.dorraro.downloader.video.image.saver.model.Edge;
import com.dorraro.downloader.video.image.saver.model.FullDetailModel;
import com.dorraro.downloader.video.image.saver.model.ResponseModel;
import com.dorraro.downloader.video.image.saver.model.StoryModel;
import com.dorraro.downloader.video.image.saver.model.TrayModel;
import com.dorraro.downloader.video.image.saver.utils.CommonClassForAPI;
import com.dorraro.downloader.video.image.saver.utils.SharePrefs;
import com.dorraro.downloader.video.image.saver.utils.Utils;

import app.adapters.StoryTrayAdapter;
import app.adapters.InstaStoryAdapter;
import app.util.StringUtil;
import org.apache.commons.lang3.StringUtils;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class InstagramDownloadFragment extends Fragment {

    /**
     * Static, so every instance of this fragment shares whichever EditText the most recent
     * onCreateView bound.
     */
    public static EditText urlInput;
    public Switch loginSwitch;
    public TextView loginText;
    public LinearLayout loginLayout;
    public TextView nameText;
    /**
     * Last photo URL chosen by postObserver. An empty string means none is pending, and the
     * download tasks reset it to "" once they finish.
     */
    public String photoUrl = "";
    /**
     * Last video URL chosen by postObserver. The branches below test it against "" to choose
     * between the photo check and the video check, and the download tasks reset it to "".
     */
    public String videoUrl = "";
    public ImageView previewImage, playIcon;
    public CommonClassForAPI apiClient;
    public TextView noDataText;
    public ProgressBar loadingBar;
    public CardView previewCard;
    public RecyclerView userList;
    public StoryTrayAdapter storyAdapter;
    public InstaStoryAdapter reelAdapter;
    public RecyclerView storiesList;
    public TextView storiesText;
    public String lastDownloadedPath = "";
    public LottieAnimationView loadingAnimation;
    /**
     * Folder of the last file a task wrote completely. It is read together with lastFileName to
     * build the preview path and the media-store path.
     */
    public String lastSavePath;
    /**
     * Name of the last file a task wrote completely. It stays null until the first successful
     * download.
     */
    public String lastFileName;
    public Context context;
    public String savedUrl = "";
    /**
     * Input text for which the login toast was last shown, so repeated errors for the same link
     * stay silent.
     */
    public String lastInput = "";
    /**
     * Files are written to downloadFolder + name, plain string concatenation, so this folder
     * string must end in a separator.
     */
    public String downloadFolder = StringUtil.buildPath(new StringBuilder(), "/WhatsAppInstaStatuses/Insta_Saver/");
    public ClipboardManager clipboard;
    /**
     * Download queue shared across threads: postObserver adds to it on the main thread, a task
     * reads it in doInBackground, and onPostExecute clears it.
     */
    public ArrayList<Download_Model> downloadStories = new ArrayList<>();
    /**
     * Set to true once the no-internet dialog is shown. While it stays true, showNoInternetDialog
     * builds no new dialog.
     */
    public boolean noInternetShown = false;
    /**
     * Same folder as downloadFolder without the trailing slash. It is used for mkdirs and for
     * counting existing files.
     */
    public File downloadMainDirectory = new File(StringUtil.buildPath(new StringBuilder(), "/WhatsAppInstaStatuses/Insta_Saver"));

    // Receives the post JSON and queues every photo/video that is not saved yet
    public DisposableObserver<JsonObject> postObserver = new DisposableObserver<JsonObject>() {
        // Nothing to do here, because onNext and onError already hide the loading animation
        // themselves.
        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable e) {
            // Shows the login prompt once for each distinct input. For example, the first error
            // with lastInput equal to "" stores the text and shows the toast, a second error with
            // the same text shows nothing, and an edited link shows the toast again.
            try {

                loadingAnimation.setVisibility(View.GONE);
                if (lastInput.equals("")) {
                    lastInput = urlInput.getText().toString().trim();
                    Toast.makeText(context, "Login with Instagram", Toast.LENGTH_SHORT).show();
                } else if (!lastInput.equals(urlInput.getText().toString().trim())) {
                    lastInput = urlInput.getText().toString().trim();
                    Toast.makeText(context, "Login with Instagram", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }

        @Override
        public void onNext(JsonObject jsonObject) {
            try {
                // The JsonObject is turned back into a string and parsed into ResponseModel, so
                // any missing level in the graphql chain throws and ends in the catch at the
                // bottom.
                Gson gson = new Gson();
                Type type = new TypeToken<ResponseModel>() {
                }.getType();
                ResponseModel responseModel = gson.fromJson(jsonObject.toString(), type);
                // A non-null children list marks a multi-item post, which takes the multi-file
                // path. Otherwise the post holds one photo or video.
                if (responseModel.getGraphql().getShortcode_media().getEdge_sidecar_to_children() != null) {
                    List<Edge> data = responseModel.getGraphql().getShortcode_media().getEdge_sidecar_to_children().getEdges();
                    // Each child is either a video, taken from its video_url, or a photo, taken
                    // from its largest display resource. A child is queued only if a file with the
                    // same name is not already in the folder.
                    for (int i = 0; i < data.size(); i++) {

                        if (data.get(i).getNode().isIs_video()) {
                            videoUrl = data.get(i).getNode().getVideo_url();
                            // Existence is judged by file name alone, e.g. ".../clip.mp4?x=1" and
                            // ".../clip.mp4?y=2" both map to clip.mp4 and count as the same file.
                            if (!new File(downloadFolder, videoFileName(videoUrl)).exists()) {
                                Download_Model model = new Download_Model();
                                model.setPath(videoUrl);
                                model.setName(videoFileName(videoUrl));
                                model.setType("video");
                                downloadStories.add(model);
                            }
                        } else {
                            // Takes the last entry of display_resources; with three entries, that
                            // is index 2. An empty list throws and reaches the catch, which hides
                            // the loader.
                            photoUrl = data.get(i).getNode().getDisplay_resources().get(data.get(i).getNode().getDisplay_resources().size() - 1).getSrc();
                            // Stores the photo's file name in the shared static Utils.path,
                            // overwritten for each photo child.
                            Utils.path = photoFileName(photoUrl);
                            if (!new File(downloadFolder, photoFileName(photoUrl)).exists()) {
                                Download_Model model = new Download_Model();
                                model.setPath(photoUrl);
                                model.setType("photo");
                                model.setName(photoFileName(photoUrl));
                                downloadStories.add(model);
                            }
                        }
                    }

                    // listFiles() returns null when the folder is missing or unreadable. The
                    // exception then lands in the catch at the end, which only hides the loader.
                    // An empty folder, or any item still missing, sends every queued item through
                    // the multi-file task.
                    if (downloadMainDirectory.listFiles().length == 0 || !downloadStories.isEmpty()) {
                        loadingAnimation.setVisibility(View.GONE);
                        if (isOnline()) {
                            // The task fetches every queued item in order, so it covers all
                            // missing children in one run.
                            new MultiFileDownloadTask().execute(new String[]{videoUrl, downloadFolder, videoFileName(videoUrl)});
                        } else
                            Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                    } else {
                        // Reached only when the folder has files and nothing was queued, meaning
                        // every child's file already exists, so the checks below end in the
                        // Already Downloaded branch.
                        File photoFileName = new File(downloadFolder, photoFileName(photoUrl));
                        File videoFileName = new File(downloadFolder, videoFileName(videoUrl));

                        // An empty videoUrl means no video child was seen, so the photo file is
                        // the one checked.
                        if (videoUrl.equals("")) {
                            if (!photoFileName.exists()) {


                                loadingAnimation.setVisibility(View.GONE);
                                if (isOnline()) {
                                    new MultiFileDownloadTask().execute(new String[]{photoUrl, downloadFolder, photoFileName(photoUrl)});
                                    photoUrl = "";
                                } else
                                    Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();


                            } else {

                                loadingAnimation.setVisibility(View.GONE);
                                photoUrl = "";
                                // The toast appears only while the shared Utils.download_data flag
                                // is false, and it then sets the flag. Both download tasks also
                                // set it, so later hits return silently while it stays true.
                                if (Utils.download_data)
                                    return;
                                Utils.download_data = true;
                                Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (!videoFileName.exists()) {


                                loadingAnimation.setVisibility(View.GONE);
                                if (isOnline()) {
                                    new MultiFileDownloadTask().execute(new String[]{videoUrl, downloadFolder, videoFileName(videoUrl)});
                                    videoUrl = "";
                                } else
                                    Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();


                            } else {

                                loadingAnimation.setVisibility(View.GONE);
                                videoUrl = "";
                                if (Utils.download_data)
                                    return;
                                Utils.download_data = true;
                                Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {

                    // Single-item post: the media node itself carries the video URL or the display
                    // resources.
                    if (responseModel.getGraphql().getShortcode_media().isIs_video()) {
                        videoUrl = responseModel.getGraphql().getShortcode_media().getVideo_url();

                        if (!new File(downloadFolder, videoFileName(videoUrl)).exists()) {
                            Download_Model model = new Download_Model();
                            model.setPath(videoUrl);
                            model.setType("video");
                            model.setName(videoFileName(videoUrl));
                            downloadStories.add(model);
                        }
                    } else {

                        // Same rule as the multi-item case: the last display resource is used, and
                        // an empty list throws into the catch.
                        photoUrl = responseModel.getGraphql().getShortcode_media().getDisplay_resources().get(responseModel.getGraphql().getShortcode_media().getDisplay_resources().size() - 1).getSrc();

                        Utils.path = photoFileName(photoUrl);

                        if (!new File(downloadFolder, photoFileName(photoUrl)).exists()) {
                            Download_Model model = new Download_Model();
                            model.setPath(photoUrl);
                            model.setType("photo");
                            model.setName(photoFileName(photoUrl));
                            downloadStories.add(model);
                        }
                    }

                    // An empty folder means the file cannot exist yet, so the item was queued
                    // above and the task's get(0) finds it.
                    if (downloadMainDirectory.listFiles().length == 0) {
                        loadingAnimation.setVisibility(View.GONE);
                        if (isOnline()) {
                            // SingleFileDownloadTask reads downloadStories.get(0), not the
                            // argument array, so the queued item decides what is fetched.
                            new SingleFileDownloadTask().execute(new String[]{videoUrl, downloadFolder, videoFileName(videoUrl)});
                        } else
                            Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                    } else {
                        // The folder is not empty here, so the specific file name decides between
                        // downloading and reporting Already Downloaded.
                        File photoFileName = new File(downloadFolder, photoFileName(photoUrl));
                        File videoFileName = new File(downloadFolder, videoFileName(videoUrl));

                        if (videoUrl.equals("")) {
                            if (!photoFileName.exists()) {


                                loadingAnimation.setVisibility(View.GONE);
                                if (isOnline()) {
                                    // photoUrl is cleared right after the task starts. The task
                                    // itself works from the queue, so the clear does not change
                                    // what it downloads.
                                    new SingleFileDownloadTask().execute(new String[]{photoUrl, downloadFolder, photoFileName(photoUrl)});
                                    photoUrl = "";
                                } else
                                    Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();


                            } else {

                                loadingAnimation.setVisibility(View.GONE);
                                photoUrl = "";
                                if (Utils.download_data)
                                    return;
                                Utils.download_data = true;
                                Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (!videoFileName.exists()) {


                                loadingAnimation.setVisibility(View.GONE);
                                if (isOnline()) {
                                    new SingleFileDownloadTask().execute(new String[]{videoUrl, downloadFolder, videoFileName(videoUrl)});
                                    videoUrl = "";
                                } else
                                    Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();


                            } else {

                                loadingAnimation.setVisibility(View.GONE);
                                videoUrl = "";
                                if (Utils.download_data)
                                    return;
                                Utils.download_data = true;
                                Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse failure, null field or empty folder listing lands here, and the only
                // visible effect is that the loading animation is hidden.
                loadingAnimation.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    };
    /**
     * Receives the story tray and shows the users who have stories in the horizontal list. It is a
     * ResultListener, so it carries the fragment reference.
     */
    public ResultListener storiesObserver = new ResultListener() {
        @Override
        public void onComplete() {
            // Both completion and error hide the bar that loadStories made visible.
            loadingBar.setVisibility(View.GONE);
        }

        @Override
        public void onError(Throwable e) {
            loadingBar.setVisibility(View.GONE);
            e.printStackTrace();
        }

        @Override
        public void onNext(StoryModel storyModel) {
            try {
                ArrayList<TrayModel> stories = new ArrayList<>();
                // Keeps only tray entries that have a user; for example, five entries with one
                // null user leave four.
                for (int i = 0; i < storyModel.getTray().size(); i++)
                    if (storyModel.getTray().get(i).getUser() != null) stories.add(storyModel.getTray().get(i));
                userList.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                try {
                    // With no usable entries, the list is still made visible but keeps whatever
                    // adapter it already had.
                    if (stories.size() != 0) {
                        storyAdapter = new StoryTrayAdapter(context, stories, new ResultHolder(this));
                        userList.setAdapter(storyAdapter);
                        storyAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Fills the three-column storiesList grid with reel items, and shows noDataText when the feed
     * is empty.
     */
    public DisposableObserver<FullDetailModel> reelObserver = new DisposableObserver<FullDetailModel>() {
        @Override
        public void onComplete() {
            loadingBar.setVisibility(View.GONE);
        }

        @Override
        public void onError(Throwable e) {
            loadingBar.setVisibility(View.GONE);
            e.printStackTrace();
        }

        @Override
        public void onNext(FullDetailModel fullDetail) {
            storiesList.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            try {
                // A null reel feed or item list throws into the catch, leaving the list visible
                // with its previous adapter.
                if (fullDetail.getReel_feed().getItems().size() != 0) {
                    noDataText.setVisibility(View.GONE);
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                }
                reelAdapter = new InstaStoryAdapter(context, fullDetail.getReel_feed().getItems());
                storiesList.setAdapter(reelAdapter);
                reelAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * The stories observer; the tray adapter reaches the fragment through it.
     */
    public abstract class ResultListener extends DisposableObserver<StoryModel> {
        /**
         * Captures the enclosing fragment, so code holding only the listener can reach the
         * fragment's fields.
         */
        public final InstagramDownloadFragment fragment = InstagramDownloadFragment.this;
    }

    /**
     * Inserts a row with the file's absolute path and the image/jpeg MIME type into the external
     * images table. It is static and takes the fragment only to reach its context.
     */
    public static void addToMediaStore(InstagramDownloadFragment instagramDownloadFragment, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        instagramDownloadFragment.context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }


    public final void startDownload() {
        try {

            if (!downloadMainDirectory.exists()) downloadMainDirectory.mkdirs();
            URL url = new URL(urlInput.getText().toString());
            String host = url.getHost();
            if (isOnline()) {
                if (host.equals("www.instagram.com")) {
                    // The animation is shown here and hidden by postObserver, or by
                    // requestPostData when it fails early.
                    loadingAnimation.setVisibility(View.VISIBLE);
                    requestPostData(urlInput.getText().toString());
                } else {
                    Toast.makeText(context, getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
                }
            } else
                showNoInternetDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the post's JSON URL and sends it through apiClient with a cookie header made from the
     * stored user id and session id.
     */
    public final void requestPostData(String url) {
        String rectifiedUrl = "";
        URI uri;
        try {
            // Drop the query part of the pasted link
            uri = new URI(url);
            rectifiedUrl = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString();

        } catch (Exception exception) {
            exception.printStackTrace();
            Toast.makeText(context, getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
            loadingAnimation.setVisibility(View.GONE);
            return;
        }
        String str = StringUtil.join(rectifiedUrl, "?__a=1");
        try {
            if (new Utils(context).isNetworkAvailable()) {
                // If apiClient is null, no request is made and the loading animation shown by
                // startDownload stays visible. The cookie string has the form "ds_user_id=<id>;
                // sessionid=<session>".
                if (apiClient != null)
                    apiClient.callResult(postObserver, str, "ds_user_id=" + SharePrefs.getInstance(context).getString(SharePrefs.USERID) + "; sessionid=" + SharePrefs.getInstance(context).getString(SharePrefs.SESSIONID));
            } else {

                loadingAnimation.setVisibility(View.GONE);
                showNoInternetDialog();
            }
        } catch (Exception e) {
            loadingAnimation.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Binds every view, wires the click listeners, sets up both lists, loads stories if the user
     * is logged in, and finally pre-fills the input field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_insta, container, false);
        urlInput = (EditText) rootView.findViewById(R.id.et_text);
        userList = (RecyclerView) rootView.findViewById(R.id.RVUserList);
        loginSwitch = (Switch) rootView.findViewById(R.id.SwitchLogin);
        loginText = (TextView) rootView.findViewById(R.id.tvLogin);
        loginLayout = (LinearLayout) rootView.findViewById(R.id.lllogin);
        storiesList = (RecyclerView) rootView.findViewById(R.id.RVStories);
        storiesText = (TextView) rootView.findViewById(R.id.tvViewStories);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.pr_loading_bar);
        nameText = (TextView) rootView.findViewById(R.id.txtname);
        previewImage = (ImageView) rootView.findViewById(R.id.img);
        previewCard = (CardView) rootView.findViewById(R.id.dialog);
        // Draws the preview card with a software layer instead of hardware acceleration.
        previewCard.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        playIcon = (ImageView) rootView.findViewById(R.id.play);
        noDataText = (TextView) rootView.findViewById(R.id.txt_nodata);
        loadingAnimation = (LottieAnimationView) rootView.findViewById(R.id.animationView);
        loadingAnimation.setAnimation("loading.json");
        loadingAnimation.playAnimation();

        // Uses the shared API client instance for the hosting activity.
        apiClient = CommonClassForAPI.getInstance(getActivity());

        if (!downloadMainDirectory.exists()) downloadMainDirectory.mkdirs();

        // Relies on context having been stored by onAttach, which runs before onCreateView.
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        previewCard.setOnClickListener(new FileOpenClickListener(this));
        rootView.findViewById(R.id.shareimg).setOnClickListener(new ShareClickListener(this));
        rootView.findViewById(R.id.login_btn1).setOnClickListener(new UrlSubmitClickListener(this));
        rootView.findViewById(R.id.tv_paste).setOnClickListener(new PasteClickListener(this));
        // A grid with a span of one, turned horizontal, lays the story tray out as a single
        // scrolling row.
        LinearLayoutManager stories = new GridLayoutManager(context, 1);
        userList.setLayoutManager(stories);
        userList.setNestedScrollingEnabled(false);
        stories.setOrientation(RecyclerView.HORIZONTAL);

        // The stored login flag decides whether the logged-in state and the story tray are shown,
        // and sets the switch to match.
        if (SharePrefs.getInstance(context).getBoolean(SharePrefs.ISINSTALOGIN)) {
            showLoginState();
            loadStories();
            loginSwitch.setChecked(true);
        } else loginSwitch.setChecked(false);

        loginText.setOnClickListener(new LoginClickListener(this));
        rootView.findViewById(R.id.RLLoginInstagram).setOnClickListener(new LoginSwitchClickListener(this));
        // The reel grid uses three columns and scrolls vertically.
        LinearLayoutManager wpStatus = new GridLayoutManager(context, 3);
        storiesList.setLayoutManager(wpStatus);
        storiesList.setNestedScrollingEnabled(false);
        wpStatus.setOrientation(RecyclerView.VERTICAL);


        // Runs last, so urlInput is already bound before it is cleared and refilled.
        fillUrlFromClipboard();

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes all three observers, since they are fields that would otherwise keep delivering
        // results to this fragment's views.
        postObserver.dispose();
        storiesObserver.dispose();
        reelObserver.dispose();
    }


    /**
     * Fills the input with a link taken from the activity's "CopyIntent" extra, or else from the
     * clipboard. Only text containing "instagram.com" is used, so copied text like "hello" leaves
     * the field empty.
     */
    public final void fillUrlFromClipboard() {

        try {
            // Cleared first, so a clipboard without a matching link leaves the field blank.
            urlInput.setText("");
            String clipboardString = getActivity().getIntent().getStringExtra("CopyIntent");
            // An absent or empty extra means the clipboard is read.
            if (clipboardString == null || clipboardString.equals("")) {
                if (!clipboard.hasPrimaryClip()) {
                    return;
                } else if (clipboard.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    ClipData data = clipboard.getPrimaryClip();
                    ClipData.Item item = data.getItemAt(0);
                    if (item.getText().toString().contains("instagram.com"))
                        urlInput.setText(item.getText().toString());
                    return;
                } else {
                    // Clips of other types are also read through the first item's text. A null
                    // text throws and ends in the catch.
                    if (!clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("instagram.com"))
                        return;
                    urlInput.setText(clipboard.getPrimaryClip().getItemAt(0).getText().toString());
                }
            } else if (clipboardString.contains("instagram.com"))
                urlInput.setText(clipboardString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the logged-in user's story tray with the same cookie header used for posts.
     * storiesObserver later hides the loading bar.
     */
    public final void loadStories() {
        try {
            if (new Utils(context).isNetworkAvailable()) {
                if (apiClient != null) {
                    loadingBar.setVisibility(View.VISIBLE);
                    apiClient.getStories(storiesObserver, "ds_user_id=" + SharePrefs.getInstance(context).getString(SharePrefs.USERID) + "; sessionid=" + SharePrefs.getInstance(context).getString(SharePrefs.SESSIONID));
                }
            } else showNoInternetDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows a custom no-internet dialog with a transparent background, a retry action,
     * a dismiss listener and a back-key listener. The noInternetShown guard keeps the dialogs from
     * stacking.
     */
    public void showNoInternetDialog() {
        try {
            if (!noInternetShown) {
                final Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_nointernet);

                TextView tvTryAgain = (TextView) dialog.findViewById(R.id.tryagain);
                tvTryAgain.setOnClickListener(new RetryClickListener(this, dialog));
                dialog.setOnDismissListener(new DismissResetListener(this));

                try {
                    // The dialog is not shown, and the flag is not set, while the activity is
                    // finishing. A null activity throws into this inner catch.
                    if (!getActivity().isFinishing() && !dialog.isShowing()) {
                        if (!dialog.isShowing()) dialog.show();
                        noInternetShown = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.setOnKeyListener(new BackKeyListener(this, dialog));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when there is an active network that reports itself as connected. A missing
     * network info object counts as offline.
     */
    public final boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Switches the header text to the stories label and hides the login prompt and its layout.
     */
    public void showLoginState() {
        storiesText.setText(context.getResources().getString(R.string.stories));
        loginText.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
    }

    public String photoFileName(String url) {
        return StringUtils.substringAfterLast(StringUtils.substringBefore(url, "?"), "/");
    }

    public String videoFileName(String url) {
        return StringUtils.substringAfterLast(StringUtils.substringBefore(url, "?"), "/");
    }

    /**
     * Request code 100 with RESULT_OK re-reads the login flag. If it is set, the switch is
     * checked, the logged-in state is shown and stories are loaded; otherwise the switch is
     * unchecked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                if (SharePrefs.getInstance(context).getBoolean(SharePrefs.ISINSTALOGIN)) {
                    loginSwitch.setChecked(true);
                    showLoginState();
                    loadStories();
                } else loginSwitch.setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the context that nearly every method here uses. It stays null until the fragment is
     * attached.
     */
    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
        context = c;
    }

    /**
     * Refreshes the clipboard manager and posts ClipboardPasteTask for this fragment 200 ms later
     * on the main thread's looper.
     */
    @Override
    public void onResume() {
        super.onResume();
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        Handler handler = new Handler();
        handler.postDelayed(new ClipboardPasteTask(this), 200);
    }

    /**
     * Downloads the first queued item with byte-level percent progress, in a non-cancellable
     * progress dialog.
     */
    @SuppressLint("StaticFieldLeak")
    public class SingleFileDownloadTask extends AsyncTask {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Downloading, Please Wait...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public void onProgressUpdate(Object[] progress) {

            Integer[] progressData = (Integer[]) progress;
            progressDialog.setProgress(progressData[0]);
        }


        @Override
        public Object doInBackground(Object[] params) {

            String[] inputParams = (String[]) params;

            HttpURLConnection connection = null;
            OutputStream output = null;
            InputStream input = null;


            try {
                // Always takes queue item 0. An empty queue throws, the catch returns the message,
                // and onPostExecute reports the failure.
                URL url = new URL(downloadStories.get(0).getPath());
                // Wraps the connection with Firebase Performance monitoring before connecting.
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();


                // Any status other than 200, including redirects, returns an error string before
                // the body is read. The finally block still disconnects.
                if (connection.getResponseCode() != 200) {
                    return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                }

                long total = 0;
                // Content length is -1 when the server gives none, and then no progress is
                // published.
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();

                // Opens in overwrite mode, so an existing file with this name is replaced.
                output = new FileOutputStream(downloadFolder + downloadStories.get(0).getName(), false);

                byte data[] = new byte[4096];

                int count;
                while ((count = input.read(data)) != -1) {
                    // On cancellation the task returns null, which onPostExecute treats as
                    // success.
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    if (fileLength > 0)
                        publishProgress(new Integer[]{(int) (total * 100 / fileLength)});
                    output.write(data, 0, count);
                }

            } catch (Exception e) {
                // A part-written file would later count as already downloaded.
                if (output != null)
                    new File(downloadFolder + downloadStories.get(0).getName()).delete();
                return e.toString();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }

            // These are set only after a complete read; a failure returns its message above.
            // Before any success lastFileName is null, so contains() in onPostExecute throws and
            // the preview is skipped.
            lastSavePath = downloadFolder;
            lastFileName = downloadStories.get(0).getName();

            return null;
        }

        /**
         * Clears the queue, resets the URLs, closes the dialog and sets Utils.download_data. A
         * null result means success; any string is an error message.
         */
        @Override
        public void onPostExecute(Object result) {

            String file = (String) result;
            try {
                if (downloadStories.size() != 0) {
                    downloadStories.clear();
                    photoUrl = "";
                    videoUrl = "";
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            }

            Utils.download_data = true;
            // A failed download is reported, and the last saved file is not shown as the new one.
            if (file != null) {
                Toast.makeText(context, "Download Failed", Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                // An empty lastFileName hides the preview card. Otherwise the card shows the saved
                // file through Glide, with its name.
                if (!lastFileName.equals("")) {
                    previewCard.setVisibility(View.VISIBLE);
                    lastDownloadedPath = lastSavePath + lastFileName;
                    if (!TextUtils.isEmpty(lastDownloadedPath))
                        Glide.with(context).load(lastDownloadedPath).into(previewImage);
                    nameText.setText(lastFileName);
                    // Files whose name contains ".mp4" get the play overlay; all other files hide
                    // it.
                    if (lastFileName.contains(".mp4"))
                        playIcon.setVisibility(View.VISIBLE);
                    else playIcon.setVisibility(View.GONE);
                } else previewCard.setVisibility(View.GONE);
                // Video files are announced to the media scanner by broadcast. Every other file is
                // inserted as a JPEG image row through addToMediaStore.
                if (lastFileName.contains(".mp4")) {
                    context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(lastSavePath + lastFileName))));
                } else
                    InstagramDownloadFragment.addToMediaStore(InstagramDownloadFragment.this, new File(lastSavePath + lastFileName));
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }

    /**
     * Downloads every queued item one after another. It stops at the first failure, and the
     * progress bar counts items rather than bytes.
     */
    public class MultiFileDownloadTask extends AsyncTask {

        public ProgressDialog progressDialog;
        /**
         * The streams and connection are fields, reused for each item, and the finally block
         * closes them after every pass.
         */
        public InputStream inputStream;
        public OutputStream outputStream;
        public HttpURLConnection connection;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Downloading, Please Wait...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCanceledOnTouchOutside(false);
            // The maximum is the queue size, so with four items the bar runs from 0 to 3 and shows
            // i while file i is being read.
            progressDialog.setMax(downloadStories.size());
            progressDialog.setCancelable(false);

            try {
                // The dialog is shown only while the activity is not finishing. A null activity
                // throws into the catch, and no dialog appears.
                if (!getActivity().isFinishing()) {
                    progressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgressUpdate(Object[] progress) {

            Integer[] progressData = (Integer[]) progress;
            super.onProgressUpdate(progressData);
            progressDialog.setProgress(progressData[0]);
        }


        @Override
        public Object doInBackground(Object[] params) {

            String[] inputParams = (String[]) params;

            try {
                // Items are fetched strictly in queue order. A return from inside the loop
                // abandons every item after the current one.
                for (int i = 0; i < downloadStories.size(); i++) {

                    try {
                        URL url = new URL(downloadStories.get(i).getPath());
                        connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                        connection.connect();

                        // A non-200 reply returns before any file is opened for this item. Files
                        // already written for earlier items stay on disk.
                        if (connection.getResponseCode() != 200) {
                            return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                        }

                        int fileLength = connection.getContentLength();
                        inputStream = connection.getInputStream();

                        outputStream = new FileOutputStream(downloadFolder + downloadStories.get(i).getName(), false);

                        byte[] data = new byte[4096];
                        int count;
                        while ((count = inputStream.read(data)) != -1) {

                            if (isCancelled()) {
                                inputStream.close();
                                return null;
                            }

                            // Progress counts finished files, not bytes
                            if (fileLength > 0)
                                publishProgress(new Integer[]{i});
                            outputStream.write(data, 0, count);
                        }

                    } catch (Exception ex) {
                        // A part-written file would later count as already downloaded.
                        new File(downloadFolder + downloadStories.get(i).getName()).delete();
                        return ex.toString();
                    } finally {
                        try {
                            if (outputStream != null)
                                outputStream.close();
                            if (inputStream != null)
                                inputStream.close();
                        } catch (IOException ignored) {
                        }

                        if (connection != null)
                            connection.disconnect();
                    }

                    // Updated after each completed item, so after the loop these name the final
                    // item in the queue.
                    lastSavePath = downloadFolder;
                    lastFileName = downloadStories.get(i).getName();
                }
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        public void onPostExecute(Object result) {

            String file = (String) result;

            // Same reset as the single-file task. Items skipped after a failure are dropped from
            // the queue too; the failure is reported and the next request fetches what is missing.
            if (downloadStories.size() != 0) {
                downloadStories.clear();
                photoUrl = "";
                videoUrl = "";
            }
            Utils.download_data = true;

            try {
                // The dialog is dismissed only while the activity is not finishing. A null
                // activity throws into the empty catch.
                if (!InstagramDownloadFragment.this.getActivity().isFinishing()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            } catch (Exception e) {
            }
            if (file != null) {
                Toast.makeText(context, "Download Failed", Toast.LENGTH_SHORT).show();
                return;
            }

            // Only the last finished item is previewed and registered with the media store, by the
            // same rules as in the single-file task.
            try {
                if (!lastFileName.equals("")) {
                    previewCard.setVisibility(View.VISIBLE);
                    lastDownloadedPath = lastSavePath + lastFileName;
                    if (context != null && !TextUtils.isEmpty(lastDownloadedPath))
                        Glide.with(context).load(lastDownloadedPath).into(previewImage);
                    nameText.setText(lastFileName);
                    if (lastFileName.contains(".mp4"))
                        playIcon.setVisibility(View.VISIBLE);
                    else playIcon.setVisibility(View.GONE);
                } else previewCard.setVisibility(View.GONE);
                // The ".mp4" test on the final item's name decides between the media-scanner
                // broadcast and the JPEG image insert.
                if (lastFileName.contains(".mp4")) {
                    context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(lastSavePath + lastFileName))));
                } else
                    InstagramDownloadFragment.addToMediaStore(InstagramDownloadFragment.this, new File(lastSavePath + lastFileName));
            } catch (Exception exc) {
                exc.printStackTrace();
            }

        }
    }

}
