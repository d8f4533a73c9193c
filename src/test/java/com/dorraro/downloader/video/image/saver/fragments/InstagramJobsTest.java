/*
 * Drives the app's Instagram page end to end under Robolectric: each test starts at the home
 * screen, enters or pastes a post link, signs in through the login web view, and then checks the
 * files saved, the intents started, the toasts shown and which views are visible. setUp makes a
 * fresh media folder under the temporary root and registers one InstagramPart for both Instagram
 * hosts. Files written there with put are what the app is expected to save, and part.requests
 * records the paths the app asked for. Background work is waited on with await, which alternates
 * draining the main looper with short sleeps. The helpers row, next, clip and yes take care of
 * layout, started activities, the clipboard and dialog confirmation.
 */
package com.dorraro.downloader.video.image.saver.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorraro.downloader.video.image.saver.AppStart;
import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.activity.Activity_View_Image;
import com.dorraro.downloader.video.image.saver.activity.LoginActivity;
import com.dorraro.downloader.video.image.saver.activity.Video_View;
import com.dorraro.downloader.video.image.saver.activity.View_Image_Activity;
import com.dorraro.downloader.video.image.saver.utils.SharePrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.InstagramPart;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class InstagramJobsTest {
    /**
     * Session id that login sets as the sessionid cookie; the same value is given to
     * InstagramPart, and login expects it copied into SharePrefs.SESSIONID.
     */
    static final String SESSION = "s3ss10n";
    /**
     * Gives every test a new empty root, so media files written by one test are never seen by
     * another.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * Files put under p/<code>/ are what a submitted /p/<code>/ link is expected to save, and
     * files under stories/<user>/ are what that user's tray entry shows.
     */
    File media;
    /**
     * Shared by both hosts; its requests list lets tests check for the __a=1 post query or the
     * user detail call, or check that it stays empty when no network call should happen.
     */
    InstagramPart part;
    /**
     * External-storage folder the app is expected to write downloads into; tests read their
     * results here by file name.
     */
    File saver;

    @Before
    public void setUp() throws Exception {
        media = temp.newFolder("media");
        part = new InstagramPart(media, SESSION);
        // Both hosts are bound to the same part, so the post host and the API host serve one set
        // of files and keep one request log.
        StandInServer.start(media).part("www.instagram.com", part).part("i.instagram.com", part);
        saver = new File(Environment.getExternalStorageDirectory(), "WhatsAppInstaStatuses/Insta_Saver");
    }

    /**
     * Writes text under media at path, creating missing parent folders, and returns the same bytes
     * so callers can compare them byte for byte with the saved copy.
     */
    byte[] put(String path, String text) throws Exception {
        File file = new File(media, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return text.getBytes();
    }

    /**
     * Storage is granted before the home screen starts; after the insta button is clicked,
     * AppStart.follow is given home and its result is cast to the Instagram page.
     */
    Instagram_Main_Activity open() {
        AppStart.grantStorage();
        Activity home = AppStart.start();
        home.findViewById(R.id.insta).performClick();
        return (Instagram_Main_Activity) AppStart.follow(home);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks done up to 200 times, draining the main looper and sleeping 50 ms between checks,
     * which gives background downloads about ten seconds; the final idle and assert make a timeout
     * fail the test rather than pass unnoticed.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * A RecyclerView binds no rows until it is measured and laid out, so a 1080 by 1920 pass is
     * forced first; a position outside the laid-out area gives a null holder and a
     * NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Takes the next activity intent the application started; each call consumes one, so tests
     * read intents in the same order as the clicks that caused them.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void clip(String text) {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", text));
    }

    /**
     * Clicks the positive button of the latest dialog, whether a framework or an AndroidX
     * AlertDialog built it, then drains the looper so the confirmed action runs before the caller
     * asserts.
     */
    static void yes() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Button) (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE))).performClick();
        idle();
    }

    /**
     * Types link into the URL field and presses the download button, the same path as a user
     * entering a link by hand; it returns without waiting for any result.
     */
    void submit(Instagram_Main_Activity insta, String link) {
        ((EditText) insta.findViewById(R.id.et_text)).setText(link);
        insta.findViewById(R.id.login_btn1).performClick();
    }

    /**
     * Starts sign-in from the login row, checks that the started intent targets LoginActivity, and
     * builds that activity from the intent.
     */
    void login(Instagram_Main_Activity insta) throws Exception {
        insta.findViewById(R.id.RLLoginInstagram).performClick();
        Intent asked = next();
        assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
        WebView web = login.findViewById(R.id.webview);
        String page = shadowOf(web).getLastLoadedUrl();
        // The sign-in service's part: the signed-in page sets the session cookies, then finishes.
        CookieManager.getInstance().setCookie(page, "csrftoken=tok");
        CookieManager.getInstance().setCookie(page, "ds_user_id=77");
        CookieManager.getInstance().setCookie(page, "sessionid=" + SESSION);
        // When the page finishes with all three cookies present, LoginActivity finishes; without
        // them it stays open, as the logged-out checks below expect.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        assertTrue(login.isFinishing());
        // Separately built activities don't pass results to each other here, so the login result
        // is handed to the Instagram page directly and the looper is drained so it gets processed.
        shadowOf(insta).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        idle();
    }

    // C1
    @Test
    public void tabsOpenInstagramAndBack() {
        // Tab colours have to follow the pager itself: clicking the download tab moves it to page
        // 1, and setting page 0 directly must still move the highlight back.
        Instagram_Main_Activity insta = open();
        TextView instaTab = insta.findViewById(R.id.insta), downloadTab = insta.findViewById(R.id.download);
        downloadTab.performClick();
        assertEquals(1, insta.viewPager.getCurrentItem());
        assertEquals(Color.parseColor("#11AE43"), downloadTab.getCurrentTextColor());
        insta.viewPager.setCurrentItem(0);
        assertEquals(Color.parseColor("#11AE43"), instaTab.getCurrentTextColor());
        assertEquals(Color.BLACK, downloadTab.getCurrentTextColor());
        // Once a launcher for com.instagram.android is installed, the open-Instagram row must
        // start exactly that component; instaback then finishes the page.
        ComponentName instagram = AppStart.installLauncher("com.instagram.android");
        insta.findViewById(R.id.LLOpenInstagram).performClick();
        assertEquals(instagram, next().getComponent());
        insta.findViewById(R.id.instaback).performClick();
        assertTrue(insta.isFinishing());
    }

    // C2, and a second link in the same session
    @Test
    public void pastedLinkSavesPostThenCarousel() throws Exception {
        // Bx1 holds a single photo, while Cz2 holds a video and a photo, so the second link tests
        // a multi-item post after a single one on the same page.
        byte[] photo = put("p/Bx1/photo1.jpg", "jpeg one");
        byte[] clipA = put("p/Cz2/a.mp4", "video a"), clipB = put("p/Cz2/b.jpg", "jpeg b");
        Instagram_Main_Activity insta = open();
        // The query suffix on the pasted link has to stay in the field and still lead to the
        // download.
        clip("https://www.instagram.com/p/Bx1/?igshid=abc");
        insta.findViewById(R.id.tv_paste).performClick();
        assertEquals("https://www.instagram.com/p/Bx1/?igshid=abc", ((EditText) insta.findViewById(R.id.et_text)).getText().toString());
        insta.findViewById(R.id.login_btn1).performClick();
        File saved = new File(saver, "photo1.jpg");
        // The preview dialog becoming visible is the sign that the save has finished and the
        // preview has been filled.
        await(() -> insta.findViewById(R.id.dialog).getVisibility() == View.VISIBLE);
        assertArrayEquals(photo, Files.readAllBytes(saved.toPath()));
        assertEquals("photo1.jpg", ((TextView) insta.findViewById(R.id.txtname)).getText().toString());

        submit(insta, "https://www.instagram.com/p/Cz2/");
        // For Cz2 the label is expected to end at b.jpg, so waiting on both the file and the label
        // avoids asserting while a.mp4 is still the last one shown.
        await(() -> new File(saver, "b.jpg").exists() && ((TextView) insta.findViewById(R.id.txtname)).getText().toString().equals("b.jpg"));
        assertArrayEquals(clipA, Files.readAllBytes(new File(saver, "a.mp4").toPath()));
        assertArrayEquals(clipB, Files.readAllBytes(new File(saver, "b.jpg").toPath()));
        // Post details are expected to be fetched with the __a=1 query on the post path.
        assertTrue(part.requests.contains("/p/Cz2/?__a=1"));
    }

    // C3
    @Test
    public void lastDownloadOpensAndShares() throws Exception {
        put("p/Im3/pic.jpg", "jpeg pic");
        Instagram_Main_Activity insta = open();
        submit(insta, "https://www.instagram.com/p/Im3/");
        await(() -> insta.findViewById(R.id.dialog).getVisibility() == View.VISIBLE);
        String saved = new File(saver, "pic.jpg").getAbsolutePath();
        // Share from the preview must start a chooser wrapping an intent that carries a stream
        // extra.
        insta.findViewById(R.id.shareimg).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNotNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        // Tapping the preview opens the viewer on the saved absolute path, with its download
        // button hidden for a file that is already saved.
        insta.findViewById(R.id.dialog).performClick();
        View_Image_Activity viewer = (View_Image_Activity) AppStart.follow(insta);
        assertEquals(saved, viewer.imagePath);
        assertEquals(View.GONE, viewer.download.getVisibility());
        viewer.shareimg.performClick();
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        // Repost first shows a toast while no com.whatsapp package is present; once that package
        // is installed, the same click must start an intent addressed to it.
        viewer.repost.performClick();
        assertEquals("WhatsApp not installed", ShadowToast.getTextOfLatestToast());
        android.content.pm.PackageInfo whatsApp = new android.content.pm.PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(viewer.getPackageManager()).installPackage(whatsApp);
        viewer.repost.performClick();
        assertEquals("com.whatsapp", next().getPackage());
    }

    // C4
    @Test
    public void logInStoresSessionAndLogOutClearsIt() throws Exception {
        // Story files are put first so that signing back in later has a tray to open.
        stories();
        Instagram_Main_Activity insta = open();
        login(insta);
        SharePrefs prefs = SharePrefs.getInstance(insta);
        assertTrue(prefs.getBoolean(SharePrefs.ISINSTALOGIN));
        assertEquals(SESSION, prefs.getString(SharePrefs.SESSIONID));
        assertEquals("77", prefs.getString(SharePrefs.USERID));
        assertEquals("tok", prefs.getString(SharePrefs.CSRF));
        assertTrue(((android.widget.Switch) insta.findViewById(R.id.SwitchLogin)).isChecked());
        // Clicking the login row while signed in asks whether to log out; confirming must clear
        // the flag and the session, uncheck the switch and hide the stories list.
        insta.findViewById(R.id.RLLoginInstagram).performClick();
        yes();
        assertFalse(prefs.getBoolean(SharePrefs.ISINSTALOGIN));
        assertEquals("", prefs.getString(SharePrefs.SESSIONID));
        assertFalse(((android.widget.Switch) insta.findViewById(R.id.SwitchLogin)).isChecked());
        assertEquals(View.VISIBLE, insta.findViewById(R.id.tvLogin).getVisibility());
        assertEquals(View.GONE, insta.findViewById(R.id.RVStories).getVisibility());
        // Logged out, the sign-in page asks again: the old session cookie is gone.
        insta.findViewById(R.id.RLLoginInstagram).performClick();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, next()).setup().get();
        WebView web = again.findViewById(R.id.webview);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // With no cookies set, finishing the page must leave LoginActivity open.
        assertFalse(again.isFinishing());
        // Signing in again must bring the stories list back.
        openStories(insta);
        assertEquals(View.VISIBLE, insta.findViewById(R.id.RVStories).getVisibility());
    }

    /**
     * alice has an image and a video and bob has one image, so the tray expects 2 users and
     * alice's stories 2 items; ids 11 and 12 are expected back as story_11.png and story_12.mp4.
     */
    void stories() throws Exception {
        put("stories/alice/11.jpg", "story image");
        put("stories/alice/12.mp4", "story video");
        put("stories/bob/21.jpg", "bob image");
    }

    /**
     * Signs in, waits for the tray to list both users, taps row 0 (alice) and waits for her two
     * stories; callers rely on row 0 being the image and row 1 the video.
     */
    RecyclerView openStories(Instagram_Main_Activity insta) throws Exception {
        login(insta);
        RecyclerView tray = insta.findViewById(R.id.RVUserList);
        await(() -> tray.getAdapter() != null && tray.getAdapter().getItemCount() == 2);
        row(tray, 0).findViewById(R.id.RLStoryLayout).performClick();
        RecyclerView items = insta.findViewById(R.id.RVStories);
        await(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        return items;
    }

    // C5
    @Test
    public void trayListsUsersAndOpensTheirStories() throws Exception {
        stories();
        Instagram_Main_Activity insta = open();
        RecyclerView items = openStories(insta);
        RecyclerView tray = insta.findViewById(R.id.RVUserList);
        assertEquals("alice", ((TextView) row(tray, 0).findViewById(R.id.real_name)).getText().toString());
        assertEquals("bob", ((TextView) row(tray, 1).findViewById(R.id.real_name)).getText().toString());
        // Row 1 is alice's mp4 story, so its play icon must be visible.
        assertEquals(View.VISIBLE, row(items, 1).findViewById(R.id.iv_play).getVisibility());
        // Opening a tray user is expected to go through the full_detail_info call.
        assertTrue(part.requests.contains("/api/v1/users/1/full_detail_info/"));
    }

    // C6
    @Test
    public void storyItemDownloadsViewsSharesAndDeletes() throws Exception {
        stories();
        Instagram_Main_Activity insta = open();
        RecyclerView items = openStories(insta);
        View item = row(items, 0);
        // A story saves as story_ plus its id with a png suffix even when the source is a jpg, and
        // the row must then show its downloaded controls.
        item.findViewById(R.id.tv_download).performClick();
        File saved = new File(saver, "story_11.png");
        await(saved::exists);
        assertEquals("story image", new String(Files.readAllBytes(saved.toPath())));
        assertEquals(View.VISIBLE, item.findViewById(R.id.ll_download_show).getVisibility());
        // Once saved, tapping the item opens the image viewer on the local saved path.
        item.performClick();
        Intent view = next();
        assertEquals(View_Image_Activity.class.getName(), view.getComponent().getClassName());
        assertEquals(saved, new File(view.getStringExtra("path")));
        item.findViewById(R.id.share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        // Delete asks for confirmation; after yes the file is gone and the rebound row offers
        // download again.
        item.findViewById(R.id.delete).performClick();
        yes();
        assertFalse(saved.exists());
        assertEquals(View.VISIBLE, row(items, 0).findViewById(R.id.tv_download).getVisibility());
    }

    // C7
    @Test
    public void downloadsTabListsNewestFirstOpensSharesDeletes() throws Exception {
        // recent.mp4 arrives through the app, while old.jpg is written straight into the saver
        // with a far earlier modification time, so a newest-first grid puts recent at 0 and old at
        // 1.
        put("p/Vd7/recent.mp4", "r");
        saver.mkdirs();
        File old = new File(saver, "old.jpg"), recent = new File(saver, "recent.mp4");
        Files.write(old.toPath(), "o".getBytes());
        old.setLastModified(1_000_000L);
        Instagram_Main_Activity insta = open();
        submit(insta, "https://www.instagram.com/p/Vd7/");
        await(recent::exists);
        insta.findViewById(R.id.download).performClick();
        RecyclerView grid = insta.findViewById(R.id.rvdownload);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.play).getVisibility());
        // Opening row 1 must start the pager on index 1, and sharing there must carry old.jpg.
        row(grid, 1).performClick();
        ActivityController<Activity_View_Image> opened = Robolectric.buildActivity(Activity_View_Image.class, next()).setup();
        Activity_View_Image pager = opened.get();
        assertEquals(1, pager.viewPager.getCurrentItem());
        pager.findViewById(R.id.share).performClick();
        Intent shared = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(old).getLastPathSegment(), ((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        pager.viewPager.setCurrentItem(0);
        // The pager holds several pages as children in no guaranteed order, so the video page is
        // found by its visible play button and its main layout is tapped to open the player.
        for (int k = 0; k < pager.viewPager.getChildCount(); k++) {
            if (pager.viewPager.getChildAt(k).findViewById(R.id.playbtn).getVisibility() == View.VISIBLE) {
                pager.viewPager.getChildAt(k).findViewById(R.id.rrmain).performClick();
            }
        }
        // The player must be started with the saved video's absolute path.
        assertEquals(recent.getAbsolutePath(), next().getStringExtra("path"));
        pager.findViewById(R.id.back).performClick();
        assertTrue(pager.isFinishing());
        // Back must finish the pager; its controller is then taken through pause, stop and destroy
        // before the grid is used again.
        opened.pause().stop().destroy();
        row(grid, 0).findViewById(R.id.share).performClick();
        assertEquals("video/*", ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // After confirming delete the file is gone and the grid's count drops from 2 to 1.
        row(grid, 0).findViewById(R.id.delete).performClick();
        yes();
        assertFalse(recent.exists());
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    // C8
    @Test
    public void viewersDownloadWhatTheyShow() throws Exception {
        stories();
        Instagram_Main_Activity insta = open();
        RecyclerView items = openStories(insta);
        row(items, 0).performClick();
        // Opening a story that is not saved yet shows the image viewer with its download button
        // visible.
        View_Image_Activity image = (View_Image_Activity) AppStart.follow(insta);
        assertEquals(View.VISIBLE, image.download.getVisibility());
        image.download.performClick();
        await(() -> new File(saver, "story_11.png").exists());
        // Video stories open Video_View instead; a second download of the same story must report
        // Already Downloaded rather than fetch again.
        row(items, 1).performClick();
        ActivityController<Video_View> player = Robolectric.buildActivity(Video_View.class, next()).setup();
        Video_View video = player.get();
        video.download.performClick();
        File clip = new File(saver, "story_12.mp4");
        await(clip::exists);
        assertEquals("story video", new String(Files.readAllBytes(clip.toPath())));
        video.download.performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
        // The player controller is taken through pause, stop and destroy before the test ends.
        player.pause().stop().destroy();
    }

    @Test
    public void storyGoneFromServerFailsToDownload() throws Exception {
        stories();
        Instagram_Main_Activity insta = open();
        RecyclerView items = openStories(insta);
        // The source file is deleted after the list has loaded, so both the row's download and the
        // viewer's download must fail, leave no file, and keep the row's download button.
        new File(media, "stories/alice/11.jpg").delete();
        row(items, 0).findViewById(R.id.tv_download).performClick();
        await(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(saver, "story_11.png").exists());
        assertEquals(View.VISIBLE, row(items, 0).findViewById(R.id.tv_download).getVisibility());
        // Cleared so the second wait can't be satisfied by the toast left from the first failure.
        ShadowToast.reset();
        row(items, 0).performClick();
        ((View_Image_Activity) AppStart.follow(insta)).download.performClick();
        await(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(saver, "story_11.png").exists());
    }

    @Test
    public void instagramClientReportsATimeoutAsOne() throws Exception {
        // The shared client's response step, on a client that waits 300 ms for a server that never answers.
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0)) {
            // RestClient's logResponse is used as an OkHttp interceptor; the socket on port 0
            // binds a free port but never sends a reply, so with a 300 ms read timeout the call
            // must surface SocketTimeoutException itself, not another exception type.
            okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder().readTimeout(Duration.ofMillis(300))
                    .addInterceptor(com.dorraro.downloader.video.image.saver.utils.RestClient.getInstance(null)::logResponse).build();
            String url = "http://" + java.net.InetAddress.getLoopbackAddress().getHostAddress() + ":" + silent.getLocalPort() + "/";
            Exception thrown = null;
            try {
                client.newCall(new okhttp3.Request.Builder().url(url).build()).execute();
            } catch (Exception e) {
                thrown = e;
            }
            // The failure message shows what was thrown, or null if the call returned normally.
            assertTrue(String.valueOf(thrown), thrown instanceof java.net.SocketTimeoutException);
        }
    }

    @Test
    public void emptyInvalidAndForeignLinksToast() {
        Instagram_Main_Activity insta = open();
        // An empty field gives the enter_url toast, and text that isn't a link gives
        // enter_valid_url.
        submit(insta, "");
        assertEquals(insta.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        submit(insta, "not a link");
        assertEquals(insta.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        // Cleared so the foreign-host check can't pass on the toast left by the previous submit.
        ShadowToast.reset();
        // A link with a post path on another host is rejected before any request, so part.requests
        // stays empty.
        submit(insta, "https://example.com/p/Bx1/");
        assertEquals(insta.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        assertTrue(part.requests.isEmpty());
    }

    @Test
    public void videoLinkOnClipboardDownloadsOnOpen() throws Exception {
        byte[] bytes = put("p/Vd4/clip.mp4", "mp4 bytes");
        clip("https://www.instagram.com/p/Vd4/");
        Instagram_Main_Activity insta = open();
        // The page reads the clipboard 200 ms after it resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        File saved = new File(saver, "clip.mp4");
        // The play icon becoming visible means the video was saved and is shown in the preview.
        await(() -> insta.findViewById(R.id.play).getVisibility() == View.VISIBLE);
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        // The first broadcast must be a media scan carrying the saved file's URI.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Uri.fromFile(saved), scan.getData());
        insta.findViewById(R.id.dialog).performClick();
        // Tapping the preview of a video opens Video_View with the saved absolute path.
        assertEquals(saved.getAbsolutePath(), ((Video_View) AppStart.follow(insta)).getIntent().getStringExtra("path"));
    }

    @Test
    public void savedPostIsNotFetchedAgainAndUnknownPostAsksToLogIn() throws Exception {
        // The saver already holds a photo1.jpg with different content, so the app has to report
        // Already Downloaded and leave the kept bytes untouched.
        put("p/Bx1/photo1.jpg", "new");
        saver.mkdirs();
        Files.write(new File(saver, "photo1.jpg").toPath(), "kept".getBytes());
        Instagram_Main_Activity insta = open();
        submit(insta, "https://www.instagram.com/p/Bx1/");
        await(() -> "Already Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("kept", new String(Files.readAllBytes(new File(saver, "photo1.jpg").toPath())));
        // Gone has no files under media; with no session the app must ask to log in and hide the
        // loading animation.
        submit(insta, "https://www.instagram.com/p/Gone/");
        await(() -> "Login with Instagram".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, insta.findViewById(R.id.animationView).getVisibility());
    }

    @Test
    public void sameLinkOnReturnLeavesNothingForTheNextPost() throws Exception {
        put("p/VID1/clip1.mp4", "clip one");
        byte[] photo = put("p/IMG5/photo5.jpg", "photo five");
        AppStart.grantStorage();
        AppStart.start().findViewById(R.id.insta).performClick();
        // The page is built with its own controller so it can be paused and resumed below.
        ActivityController<Instagram_Main_Activity> page = Robolectric.buildActivity(Instagram_Main_Activity.class, next()).setup();
        Instagram_Main_Activity insta = page.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        submit(insta, "https://www.instagram.com/p/VID1/");
        await(() -> insta.findViewById(R.id.play).getVisibility() == View.VISIBLE);
        // Putting the same link on the clipboard and resuming makes the page read it again;
        // waiting for two requests and the hidden animation means that repeat has settled.
        clip("https://www.instagram.com/p/VID1/");
        page.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        await(() -> part.requests.size() == 2 && insta.findViewById(R.id.animationView).getVisibility() == View.GONE);
        // A different post submitted afterwards must still save its own file.
        submit(insta, "https://www.instagram.com/p/IMG5/");
        await(() -> new File(saver, "photo5.jpg").exists());
        assertArrayEquals(photo, Files.readAllBytes(new File(saver, "photo5.jpg").toPath()));
    }

    @Test
    public void carouselMissingAnItemFetchesItAndTheNextPostSavesItsOwn() throws Exception {
        byte[] first = put("p/CAR1/c1.jpg", "c one");
        put("p/CAR1/c2.png", "c two");
        put("p/CAR1/c3.mp4", "c three");
        byte[] photo = put("p/IMG4/photo4.jpg", "photo four");
        Instagram_Main_Activity insta = open();
        submit(insta, "https://www.instagram.com/p/CAR1/");
        // CAR1 has three items, and the label is expected to end at c3.mp4.
        await(() -> new File(saver, "c3.mp4").exists() && ((TextView) insta.findViewById(R.id.txtname)).getText().toString().equals("c3.mp4"));
        // With one saved item deleted, resubmitting the same post must bring c1.jpg back with its
        // original bytes and show it in the label.
        assertTrue(new File(saver, "c1.jpg").delete());
        submit(insta, "https://www.instagram.com/p/CAR1/");
        await(() -> new File(saver, "c1.jpg").exists() && ((TextView) insta.findViewById(R.id.txtname)).getText().toString().equals("c1.jpg"));
        assertArrayEquals(first, Files.readAllBytes(new File(saver, "c1.jpg").toPath()));
        // A following single post must still save its own photo.
        submit(insta, "https://www.instagram.com/p/IMG4/");
        await(() -> new File(saver, "photo4.jpg").exists());
        assertArrayEquals(photo, Files.readAllBytes(new File(saver, "photo4.jpg").toPath()));
    }

    @Test
    public void postOrCarouselItemGoneFromServerIsReportedNotShownAsSaved() throws Exception {
        put("p/Bx1/photo1.jpg", "jpeg one");
        put("p/One9/gone.jpg", "gone");
        put("p/Car9/c1.jpg", "c one");
        put("p/Car9/c2.jpg", "c two");
        Instagram_Main_Activity insta = open();
        submit(insta, "https://www.instagram.com/p/Bx1/");
        await(() -> insta.findViewById(R.id.dialog).getVisibility() == View.VISIBLE);
        // Downloads wait here, so a file can go from the server between the post's answer and its fetch.
        List<Runnable> held = new ArrayList<>();
        // Each AsyncTask is added to held instead of running, so the test decides when the
        // download starts.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        // Each entry is a post code and a file name; One9 is a single-item post and Car9 a
        // two-item post whose first item is removed.
        for (String lost : new String[]{"One9/gone.jpg", "Car9/c1.jpg"}) {
            ShadowToast.reset();
            // The post code is the text before the slash.
            submit(insta, "https://www.instagram.com/p/" + lost.substring(0, lost.indexOf('/')) + "/");
            await(() -> !held.isEmpty());
            // The file is removed after the post's details have been fetched but before the held
            // download runs.
            assertTrue(new File(media, "p/" + lost).delete());
            held.remove(0).run();
            await(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(new File(saver, lost.substring(lost.indexOf('/') + 1)).exists());
        }
        // Failed downloads must not replace the label from the last successful save.
        assertEquals("photo1.jpg", ((TextView) insta.findViewById(R.id.txtname)).getText().toString());
    }

    @Test
    public void loggedOutOrExpiredSessionListsNoStories() throws Exception {
        stories();
        Instagram_Main_Activity insta = open();
        assertFalse(((android.widget.Switch) insta.findViewById(R.id.SwitchLogin)).isChecked());
        insta.findViewById(R.id.RLLoginInstagram).performClick();
        Intent asked = next();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
        WebView web = login.findViewById(R.id.webview);
        // With no cookies set, the login page stays open after it finishes loading.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(login.isFinishing());
        // SwipeRefreshLayout has no public getter for its listener, so reflection reads mListener
        // and calls onRefresh as a pull would; this must reload the web view exactly once.
        SwipeRefreshLayout swipe = login.findViewById(R.id.swipeRefreshLayout);
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(swipe)).onRefresh();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // Nothing was signed in, so the flag stays false and no request reached either host.
        assertFalse(SharePrefs.getInstance(insta).getBoolean(SharePrefs.ISINSTALOGIN));
        assertTrue(part.requests.isEmpty());

        // The login flag is forced on with a session id the server doesn't know; opening the page
        // must end loading with no users in the tray.
        SharePrefs.getInstance(insta).putBoolean(SharePrefs.ISINSTALOGIN, true);
        SharePrefs.getInstance(insta).putString(SharePrefs.SESSIONID, "expired");
        Instagram_Main_Activity again = open();
        await(() -> again.findViewById(R.id.pr_loading_bar).getVisibility() == View.GONE && !part.requests.isEmpty());
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.RVUserList)).getChildCount());
    }
}
