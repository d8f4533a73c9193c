/*
 * Drives the Facebook screen end to end under Robolectric. Each test starts the app with storage
 * granted, taps home's Facebook tile, then types or pastes a link. Background work is awaited by
 * spinning the main looper until a condition holds. Media bytes are written into a temporary
 * folder that the server from StandInServer.start serves. Assertions compare them byte for byte
 * with what lands under WhatsAppInstaStatuses/Facebook_Saver on external storage. Dialogs, toasts
 * and started intents are read back from Robolectric's shadows, since none of them is shown or
 * launched for real.
 */
package com.dorraro.downloader.video.image.saver.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorraro.downloader.video.image.saver.AppStart;
import com.dorraro.downloader.video.image.saver.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.FacebookPart;
import standin.StandInServer;

/** Jobs D1-D3: the Facebook screen, opened from home's Facebook tile, against the stand-in Facebook. */
@RunWith(RobolectricTestRunner.class)
public class FacebookJobsTest {
    /**
     * parseColor of a six-digit value sets alpha to FF, so this equals a fully opaque text colour
     * set the same way.
     */
    private static final int GREEN = Color.parseColor("#11AE43");

    /**
     * A fresh folder for each test, deleted afterwards, so files served in one test never carry
     * into another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File media;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        media = tmp.newFolder("media");
        // Runs before every test, so the server serves this test's own folder from the first
        // request on.
        FacebookPart.serve(StandInServer.start(media));
    }

    private byte[] mediaFile(String name) throws Exception {
        byte[] bytes = new byte[30000];
        // Seeding Random with the name's hash makes the content repeatable for a name but
        // different between names, so a mix-up between two files fails the byte comparison.
        new Random(name.hashCode()).nextBytes(bytes);
        Files.write(new File(media, name).toPath(), bytes);
        return bytes;
    }

    private static File saved(String name) {
        // The folder is spelled out here rather than read from app code, so a renamed save folder
        // fails these checks.
        return new File(Environment.getExternalStorageDirectory(), "WhatsAppInstaStatuses/Facebook_Saver/" + name);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Ten seconds of wall time: downloads run on real threads, so the deadline is measured in
        // real time, not on the paused looper clock.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Each pass runs what background threads posted to the main thread. Without it, the
            // download's callbacks would never run and the condition could never become true.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives background threads time to make progress between idle passes.
            Thread.sleep(20);
        }
    }

    private static Dialog waitForDialog(int viewId) throws InterruptedException {
        // Requires the dialog to contain viewId, so an earlier dialog that is still showing does
        // not end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static Main_Facebook_Activity openFacebook() {
        // Storage is granted first, so start lands on home rather than the permission screen, as
        // StartTest checks.
        AppStart.grantStorage();
        Activity home = AppStart.start();
        home.findViewById(R.id.facebook).performClick();
        // follow builds the activity the tile asked for, and the cast fails at once if the tile
        // opens anything else.
        return (Main_Facebook_Activity) AppStart.follow(home);
    }

    private static void download(Activity fb, String link) {
        ((EditText) fb.findViewById(R.id.et_text)).setText(link);
        // The typed link is read only when the button is clicked, so setText has to come first.
        fb.findViewById(R.id.login_btn1).performClick();
    }

    private Intent nextStarted() {
        // Each call removes one recorded intent, so tests read them in the order the screen sent
        // them.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void waitForCard(Activity fb) throws InterruptedException {
        // Tests treat the card becoming visible as the end of a save, and only then check the
        // file.
        waitFor(() -> fb.findViewById(R.id.dialog).getVisibility() == View.VISIBLE);
    }

    @Test
    public void d1TabsOpenFacebookAndBack() {
        Main_Facebook_Activity fb = openFacebook();
        ViewPager pager = fb.findViewById(R.id.fbvp);
        TextView linkTab = fb.findViewById(R.id.facebbok);
        TextView downloadsTab = fb.findViewById(R.id.download);
        // There are two pages: the link page at 0 and the downloads list at 1, as the tab clicks
        // below confirm.
        assertEquals(2, pager.getAdapter().getCount());
        downloadsTab.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(GREEN, downloadsTab.getCurrentTextColor());
        linkTab.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(GREEN, linkTab.getCurrentTextColor());

        // Registers a launchable Facebook app so that the open button's intent resolves to a known
        // component, which is compared below.
        ComponentName facebook = AppStart.installLauncher("com.facebook.katana");
        fb.findViewById(R.id.LLOpenFacebbook).performClick();
        assertEquals(facebook, nextStarted().getComponent());
        fb.findViewById(R.id.backfb).performClick();
        // isFinishing is true once finish has been called, which is all the back button is
        // expected to do.
        assertTrue(fb.isFinishing());
    }

    @Test
    public void d2LinkSavesVideoIntoFacebookSaver() throws Exception {
        byte[] bytes = mediaFile("clip.mp4");
        Main_Facebook_Activity fb = openFacebook();
        // The link's last segment names the file the server serves from media, so "clip.mp4" here
        // must match the mediaFile call above.
        download(fb, "https://www.facebook.com/someone/videos/clip.mp4");
        // Tapping the cl_sd option starts saving the video, as the checks after the card show.
        waitForDialog(R.id.cl_sd).findViewById(R.id.cl_sd).performClick();
        waitForCard(fb);
        assertArrayEquals(bytes, Files.readAllBytes(saved("clip.mp4").toPath()));
        assertEquals("clip.mp4", ((TextView) fb.findViewById(R.id.txtname)).getText().toString());
        // Only the first broadcast is examined, so any later ones do not affect this check.
        assertEquals(Uri.fromFile(saved("clip.mp4")), shadowOf(app).getBroadcastIntents().get(0).getData());
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog is dismissed, not destroyed, so its last text can still be read from
        // it.
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tv_prog)).getText().toString());
        assertFalse(progress.isShowing());
    }

    @Test
    public void d3DownloadsTabListsOpensSharesAndDeletes() throws Exception {
        File older = saved("old.jpg");
        File newer = saved("new.mp4");
        older.getParentFile().mkdirs();
        Files.write(older.toPath(), new byte[]{1});
        Files.write(newer.toPath(), new byte[]{2});
        // Backdating old.jpg by a minute fixes the order. The list is expected newest first, so
        // new.mp4 sits at position 0.
        older.setLastModified(System.currentTimeMillis() - 60000);
        Main_Facebook_Activity fb = openFacebook();
        fb.findViewById(R.id.download).performClick();
        // The list loads after the tab switch, and one second of looper time lets its posted work
        // finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView list = fb.findViewById(R.id.rvfb);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Position 0 is new.mp4, a video, so its play badge shows.
        assertEquals(View.VISIBLE, first.findViewById(R.id.play).getVisibility());

        // Clicking position 1 must open the image viewer with the whole list, newest first, and
        // the tapped index passed as "pos".
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = nextStarted();
        assertEquals(Activity_View_Image.class.getName(), open.getComponent().getClassName());
        ArrayList<?> paths = (ArrayList<?>) open.getSerializableExtra("arraylist");
        assertEquals(newer.getAbsolutePath(), paths.get(0));
        assertEquals(older.getAbsolutePath(), paths.get(1));
        assertEquals(1, open.getIntExtra("pos", -1));

        first.findViewById(R.id.share).performClick();
        // The share goes through a chooser, so the actual share intent is nested in EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        // A content URI, rather than a file URI, is what other apps can be granted permission to
        // read.
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // The delete tap opens a confirm dialog; only its positive button, pressed next, removes
        // the file.
        first.findViewById(R.id.delete).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(newer.exists());
        assertTrue(older.exists());
        // The adapter must drop the row as well as the file.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void failedDownloadSaysSoAndClosesItsProgress() throws Exception {
        mediaFile("gone.mp4");
        Main_Facebook_Activity fb = openFacebook();
        download(fb, "https://www.facebook.com/someone/videos/gone.mp4");
        Dialog options = waitForDialog(R.id.cl_sd);
        // Deleting the source after the options appear makes the download itself fail after the
        // link has already been accepted.
        assertTrue(new File(media, "gone.mp4").delete());
        options.findViewById(R.id.cl_sd).performClick();
        // The toast text is matched exactly, including its four dots.
        waitFor(() -> "Something went wrong....".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No partial file may be left behind after a failed download.
        assertFalse(saved("gone.mp4").exists());
    }

    @Test
    public void saveAudioKeepsTheVideoNameAsMp3AndTheCardOpensAndSharesIt() throws Exception {
        byte[] bytes = mediaFile("talk.mp4");
        Main_Facebook_Activity fb = openFacebook();
        // An m.facebook.com link is accepted as well as a www link.
        download(fb, "https://m.facebook.com/watch/talk.mp4");
        waitForDialog(R.id.cl_audio).findViewById(R.id.cl_audio).performClick();
        waitForCard(fb);
        // Audio is saved under the video's base name with .mp3 and holds the served bytes
        // unchanged, and no mp4 is written.
        assertArrayEquals(bytes, Files.readAllBytes(saved("talk.mp3").toPath()));
        assertFalse(saved("talk.mp4").exists());
        assertEquals(View.GONE, fb.findViewById(R.id.play).getVisibility());

        // Clicking the card opens the file with an audio type rather than in an image or video
        // viewer.
        fb.findViewById(R.id.dialog).performClick();
        Intent open = nextStarted();
        assertEquals("audio/*", open.getType());
        fb.findViewById(R.id.shareimg).performClick();
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("talk.mp3"));

        // Submitting the same link again must be refused, because talk.mp3 is already saved.
        download(fb, "https://m.facebook.com/watch/talk.mp4");
        waitForDialog(R.id.cl_audio).findViewById(R.id.cl_audio).performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void watchPlaysTheLinkAndThePlayersDownloadSavesIntoFacebookSaver() throws Exception {
        byte[] bytes = mediaFile("reel.mp4");
        Main_Facebook_Activity fb = openFacebook();
        download(fb, "https://www.facebook.com/reel/reel.mp4");
        waitForDialog(R.id.cl_watch).findViewById(R.id.cl_watch).performClick();
        // cl_watch opens the player instead of saving, and follow builds it so its own download
        // button can be tested.
        Activity player = AppStart.follow(fb);
        assertEquals(Video_View.class, player.getClass());
        // The path extra is the media URL the link resolved to, not the typed link: the reel path
        // becomes a media path with the same file name.
        assertEquals("https://www.facebook.com/media/reel.mp4", player.getIntent().getStringExtra("path"));
        player.findViewById(R.id.download).performClick();
        waitFor(() -> "Download Complete".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(bytes, Files.readAllBytes(saved("reel.mp4").toPath()));
        // A second tap after the save finds the existing file and only shows a toast.
        player.findViewById(R.id.download).performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ogImageAloneSavesTheImageAtOnceFromTheClipboardLink() throws Exception {
        byte[] bytes = mediaFile("pic.jpg");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is set before the screen opens, so the screen's own clipboard read on opening
        // picks it up.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.facebook.com/photo/pic.jpg"));
        Main_Facebook_Activity fb = openFacebook();
        // 300 ms of looper time lets the screen's posted clipboard read run, after which the link
        // is in the field and the save starts without a button press.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("https://www.facebook.com/photo/pic.jpg", ((EditText) fb.findViewById(R.id.et_text)).getText().toString());
        waitForCard(fb);
        // A page with only an image saves it straight away, with no options dialog.
        assertArrayEquals(bytes, Files.readAllBytes(saved("pic.jpg").toPath()));
        fb.findViewById(R.id.dialog).performClick();
        // Images open in View_Image_Activity, unlike the audio card above.
        assertEquals(View_Image_Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void pasteButtonReplacesTheLinkWithTheClipboardsFacebookLink() {
        Main_Facebook_Activity fb = openFacebook();
        // The clipboard is set only after the screen's read on opening, so only the paste button
        // can bring this link in.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.facebook.com/someone/videos/x.mp4"));
        EditText input = fb.findViewById(R.id.et_text);
        input.setText("https://www.facebook.com/old");
        fb.findViewById(R.id.tv_paste).performClick();
        // Paste replaces the whole text of the field rather than appending to it.
        assertEquals("https://www.facebook.com/someone/videos/x.mp4", input.getText().toString());
    }

    @Test
    public void pageWithoutVideoOrImageShowsTheCantDownloadDialog() throws Exception {
        Main_Facebook_Activity fb = openFacebook();
        download(fb, "https://www.facebook.com/someone/posts/private");
        // A page with neither a video nor an image yields the dialog holding txtok, and tapping it
        // only closes the dialog.
        Dialog dialog = waitForDialog(R.id.txtok);
        dialog.findViewById(R.id.txtok).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(saved("private").exists());
    }

    @Test
    public void downloadButtonRefusesEmptyNonLinksAndOtherSites() {
        Main_Facebook_Activity fb = openFacebook();
        download(fb, "");
        // Empty input and non-links get different messages: enter_url for empty input,
        // enter_valid_url otherwise.
        assertEquals(fb.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        download(fb, "not a link");
        assertEquals(fb.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        // Resetting clears the previous toast, so the next assertion proves a new toast was shown
        // rather than rereading the old one.
        ShadowToast.reset();
        download(fb, "https://www.example.com/videos/clip.mp4");
        // A well-formed link on another site gets the same invalid message.
        assertEquals(fb.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        // No dialog at all means all three inputs were rejected before any network step.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineShowsNoInternetDialogUntilTryAgainFindsTheNetwork() throws Exception {
        mediaFile("clip.mp4");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept before it is cleared, so it can be restored later in the
        // test.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Main_Facebook_Activity fb = openFacebook();
        download(fb, "https://www.facebook.com/someone/videos/clip.mp4");
        Dialog offline = waitForDialog(R.id.tryagain);
        // The back key closes the offline dialog.
        offline.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(offline.isShowing());

        fb.findViewById(R.id.login_btn1).performClick();
        Dialog again = waitForDialog(R.id.tryagain);
        // Each attempt creates a fresh dialog rather than reshowing the old one.
        assertNotSame(offline, again);
        again.findViewById(R.id.tryagain).performClick();
        // Try again while still offline keeps the dialog up and reports it with a toast.
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isShowing());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        again.findViewById(R.id.tryagain).performClick();
        // Once the network is back, try again closes the dialog and resumes the same link, ending
        // at the options dialog.
        assertFalse(again.isShowing());
        waitForDialog(R.id.cl_sd);
    }
}
