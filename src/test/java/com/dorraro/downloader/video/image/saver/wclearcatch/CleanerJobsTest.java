/*
 * Runs the app end to end under Robolectric to test the storage cleaner and the downloads tab.
 * Each test writes sized, time-stamped files into the emulated external storage, starts the
 * launcher through AppStart, and taps through screens. It asserts on grid rows, dialog text,
 * intents started, files left on disk and media player state. The helpers share one pattern:
 * perform a click, run the paused main looper for a short while, then take the next screen from
 * AppStart.follow. waitFor both advances the looper and sleeps in real time, so that work
 * finishing on other threads and posted back gets its turn.
 */
package com.dorraro.downloader.video.image.saver.wclearcatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.dorraro.downloader.video.image.saver.AppStart;
import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.activity.CreationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.adapters.MediaGridAdapter;
import app.cache.album.PagerVideoClickListener;
import app.cache.album.action.DocumentAdapter;
import app.cache.album.action.PhotoAdapter;
import app.cache.album.action.StopMediaClickListener;
import standin.InstagramPart;
import standin.StandInServer;

/** Jobs F1-F9: the WhatsApp cleaner (tools tab) and the downloads tab, driven from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class CleanerJobsTest {
    /**
     * Path relative to the external storage root; every cleaner fixture path starts with it.
     */
    static final String MEDIA = "WhatsApp/Media/";

    /**
     * Writes exactly size zero bytes, so File.length() equals size, and sets the timestamp after
     * the write, which would otherwise update it. Example: put(MEDIA + "WhatsApp Audio", "x.mp3",
     * 300, 3000) gives a 300-byte file modified at 3000 ms.
     */
    static File put(String dir, String name, int size, long modified) throws IOException {
        File d = new File(Environment.getExternalStorageDirectory(), dir);
        d.mkdirs();
        File f = new File(d, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        f.setLastModified(modified);
        return f;
    }

    /**
     * Polls up to 200 rounds, each running 50 ms of looper time plus 20 ms of real sleep, so it
     * gives up after about 4 s of real time.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // One more idle lets callbacks posted just as the condition turned true run before the
        // test reads any views; the test then fails with "timed out" if the condition is still
        // false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Registers a package named "com.whatsapp" with the shadow package manager.
     * cleanerWithoutWhatsAppShowsNothing skips this call to get the empty case.
     */
    static void installWhatsApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Storage access is granted before the launcher starts, so the first screen already has it.
     */
    static Activity home() {
        AppStart.grantStorage();
        return AppStart.start();
    }

    /**
     * The 50 ms idle lets the click's posted work and the start request run before AppStart.follow
     * is asked for the screen that came after front; callers cast the result to the screen they
     * expect.
     */
    static Activity click(Activity front, View view) throws InterruptedException {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return AppStart.follow(front);
    }

    static WClearCatchActivity openCleaner() throws InterruptedException {
        return openCleaner(home());
    }

    /**
     * The status tab is clicked and the looper idled first so its views exist before
     * btn_clearcache is looked up. The method returns only after the cleaner grid has an adapter,
     * so callers can read rows at once.
     */
    static WClearCatchActivity openCleaner(Activity home) throws InterruptedException {
        home.findViewById(R.id.btn_b_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WClearCatchActivity cleaner = (WClearCatchActivity) click(home, home.findViewById(R.id.btn_clearcache));
        waitFor(() -> cleaner.gridView.getAdapter() != null);
        return cleaner;
    }

    /**
     * Scans only the grid's current child views and matches the text exactly, throwing
     * AssertionError when nothing matches. The child index equals the adapter position only while
     * the first child is item 0, which openFolder relies on.
     */
    static int row(GridView grid, int textId, String text) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(textId)).getText().toString().equals(text)) return i;
        }
        throw new AssertionError(text + " not shown");
    }

    /**
     * Texts come back in on-screen child order, so tests that compare lists also check the sort
     * order.
     */
    static List<String> shown(GridView grid, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            texts.add(((TextView) grid.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * The tab's fragment is looked up in the R.id.frmlayll container once the button's transaction
     * has run, and the method returns when its rv grid has an adapter.
     */
    static CreationFragment openDownloads(Activity home) throws InterruptedException {
        home.findViewById(R.id.btn_b_downloads).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CreationFragment tab = (CreationFragment) ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.frmlayll);
        waitFor(() -> tab.rv.getAdapter() != null);
        return tab;
    }

    /** Taps a folder of the cleaner's grid and returns the folder screen once it is filled. */
    static WC_ItemsViewActivity openFolder(WClearCatchActivity cleaner, String name) throws InterruptedException {
        GridView grid = cleaner.gridView;
        int i = row(grid, R.id.albumTitle, name);
        // The row index is passed as both position and id.
        grid.performItemClick(grid.getChildAt(i), i, i);
        WC_ItemsViewActivity folder = (WC_ItemsViewActivity) AppStart.follow(cleaner);
        // A folder screen counts as filled once its progress dialog is hidden.
        waitFor(() -> !folder.progressDialog.isShowing());
        return folder;
    }

    /** Answers the latest dialog (platform or AppCompat) with Yes or No. */
    static void answer(boolean yes) {
        Dialog d = ShadowDialog.getLatestDialog();
        // BUTTON_POSITIVE or BUTTON_NEGATIVE picks Yes or No.
        int which = yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
        // Both dialog classes define getButton separately, so the cast must match the class
        // actually shown.
        View button = d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(which);
        button.performClick();
        // The idle lets the click's handlers and any list refresh finish before the test asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The message of the latest dialog. */
    static String asked() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Each call removes the returned intent from the shadow queue, so the next call returns the
     * intent started after it.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void f1_cleanerListsMediaFoldersWithSizesAndTotal() throws Exception {
        installWhatsApp();
        put(MEDIA + "WhatsApp Images", "a.jpg", 100, 1000);
        put(MEDIA + "WhatsApp Images/Sent", "b.jpg", 50, 2000);
        put(MEDIA + "WhatsApp Audio", "x.mp3", 300, 3000);
        // An empty "WhatsApp Video" folder is created but left out of the expected rows, so a
        // folder with no bytes must not be listed.
        new File(Environment.getExternalStorageDirectory(), MEDIA + "WhatsApp Video").mkdirs();
        // ".Statuses" is not among the rows, yet its 7 bytes count in the total: 100 + 50 + 300 +
        // 7 = 457 B. "WhatsApp Images" shows 150 B because it includes its Sent subfolder.
        put(MEDIA + ".Statuses", "s.jpg", 7, 3000);
        WClearCatchActivity cleaner = openCleaner();
        // Comparing maps checks titles and sizes while ignoring the order of the rows.
        Map<String, String> rows = new HashMap<>();
        for (int i = 0; i < cleaner.gridView.getChildCount(); i++) {
            View v = cleaner.gridView.getChildAt(i);
            rows.put(((TextView) v.findViewById(R.id.albumTitle)).getText().toString(), ((TextView) v.findViewById(R.id.datasize)).getText().toString());
        }
        Map<String, String> expected = new HashMap<>();
        expected.put("WhatsApp Images", "150 B");
        expected.put("WhatsApp Audio", "300 B");
        assertEquals(expected, rows);
        assertEquals("457 B", cleaner.totalsize.getText().toString());
        assertEquals(View.GONE, cleaner.emptyView.getVisibility());
    }

    @Test
    public void f2_clearAFolderOnConfirm() throws Exception {
        installWhatsApp();
        File a = put(MEDIA + "WhatsApp Images", "a.jpg", 100, 1000);
        File sent = put(MEDIA + "WhatsApp Images/Sent", "b.jpg", 50, 2000);
        File x = put(MEDIA + "WhatsApp Audio", "x.mp3", 300, 3000);
        WClearCatchActivity cleaner = openCleaner();
        GridView grid = cleaner.gridView;
        // Deleting the Images folder must also remove the file in its Sent subfolder and leave
        // Audio alone.
        grid.getChildAt(row(grid, R.id.albumTitle, "WhatsApp Images")).findViewById(R.id.imgDelete).performClick();
        answer(true);
        assertFalse(a.exists());
        assertFalse(sent.exists());
        assertTrue(x.exists());
        assertEquals(Arrays.asList("WhatsApp Audio"), shown(grid, R.id.albumTitle));
    }

    @Test
    public void f3_openAFolderAsGridOrList() throws Exception {
        installWhatsApp();
        put(MEDIA + "WhatsApp Images", "a.jpg", 100, 1000);
        put(MEDIA + "WhatsApp Images/Sent", "b.jpg", 50, 2000);
        put(MEDIA + "WhatsApp Audio", "x.mp3", 300, 3000);
        WClearCatchActivity cleaner = openCleaner();
        // Image folders use a two-column PhotoAdapter. The names are sorted before comparing
        // because this test does not fix a display order; b.jpg from Sent must still appear.
        WC_ItemsViewActivity images = openFolder(cleaner, "WhatsApp Images");
        assertTrue(images.gridView.getAdapter() instanceof PhotoAdapter);
        assertEquals(2, images.gridView.getNumColumns());
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), sorted(shown(images.gridView, R.id.txtname)));
        // Going back closes the images screen, so the next follow yields the audio screen.
        images.findViewById(R.id.back).performClick();
        WC_ItemsViewActivity audio = openFolder(cleaner, "WhatsApp Audio");
        // Audio folders use a one-column DocumentAdapter whose rows put the name in txt_name, not
        // txtname.
        assertTrue(audio.gridView.getAdapter() instanceof DocumentAdapter);
        assertEquals(1, audio.gridView.getNumColumns());
        assertEquals(Arrays.asList("x.mp3"), shown(audio.gridView, R.id.txt_name));
    }

    /**
     * Sorts in place in natural order (null comparator) and returns the same list.
     */
    static List<String> sorted(List<String> list) {
        list.sort(null);
        return list;
    }

    @Test
    public void f4_sortByNameSizeDate() throws Exception {
        installWhatsApp();
        put(MEDIA + "WhatsApp Images", "a.jpg", 100, 1_000_000);
        put(MEDIA + "WhatsApp Images/Sent", "b.jpg", 9, 3_000_000);
        put(MEDIA + "WhatsApp Images", "c.jpg", 2048, 2_000_000);
        WC_ItemsViewActivity folder = openFolder(openCleaner(), "WhatsApp Images");
        GridView grid = folder.gridView;
        folder.nameButtonView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(Arrays.asList("a.jpg", "b.jpg", "c.jpg"), shown(grid, R.id.txtname));
        // Size order is largest first: c 2048 > a 100 > b 9.
        folder.sizeButtonView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(Arrays.asList("c.jpg", "a.jpg", "b.jpg"), shown(grid, R.id.txtname));
        // Date order is newest first: b at 3,000,000, then c at 2,000,000, then a at 1,000,000.
        folder.dateButtonView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(Arrays.asList("b.jpg", "c.jpg", "a.jpg"), shown(grid, R.id.txtname));
    }

    @Test
    public void f5_deleteOneFileFromGridAndList() throws Exception {
        installWhatsApp();
        File a = put(MEDIA + "WhatsApp Images", "a.jpg", 100, 1000);
        File b = put(MEDIA + "WhatsApp Images", "b.jpg", 50, 2000);
        File x = put(MEDIA + "WhatsApp Audio", "x.mp3", 300, 3000);
        File y = put(MEDIA + "WhatsApp Audio", "y.mp3", 30, 3000);
        WClearCatchActivity cleaner = openCleaner();
        WC_ItemsViewActivity images = openFolder(cleaner, "WhatsApp Images");
        // Grid rows delete through imgDelete, while list rows in the audio folder use btn_del.
        images.gridView.getChildAt(row(images.gridView, R.id.txtname, "a.jpg")).findViewById(R.id.imgDelete).performClick();
        answer(true);
        assertFalse(a.exists());
        assertTrue(b.exists());
        assertEquals(Arrays.asList("b.jpg"), shown(images.gridView, R.id.txtname));
        // The images screen is finished so that the next follow yields the audio screen.
        images.finish();
        WC_ItemsViewActivity audio = openFolder(cleaner, "WhatsApp Audio");
        audio.gridView.getChildAt(row(audio.gridView, R.id.txt_name, "y.mp3")).findViewById(R.id.btn_del).performClick();
        answer(true);
        assertFalse(y.exists());
        assertTrue(x.exists());
        assertEquals(Arrays.asList("x.mp3"), shown(audio.gridView, R.id.txt_name));
    }

    @Test
    public void f6_openAudioInThePlayerImagesFullScreenOthersInAnotherApp() throws Exception {
        installWhatsApp();
        File song = put(MEDIA + "WhatsApp Audio", "x.mp3", 300, 3000);
        put(MEDIA + "WhatsApp Documents", "photo.jpg", 100, 1000);
        put(MEDIA + "WhatsApp Documents", "doc.pdf", 200, 2000);
        // Gives the shadow player a 10,000 ms duration and no preparation delay for the song,
        // keyed by a DataSource built from the same Uri the path yields.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(song.getAbsolutePath())),
                new ShadowMediaPlayer.MediaInfo(10_000, 0));
        WClearCatchActivity cleaner = openCleaner();
        WC_ItemsViewActivity audio = openFolder(cleaner, "WhatsApp Audio");
        audio.gridView.getChildAt(0).findViewById(R.id.btn_item).performClick();
        Dialog player = ShadowDialog.getLatestDialog();
        assertTrue(player.isShowing());
        assertEquals("x.mp3", ((TextView) player.findViewById(R.id.tv_name)).getText().toString());
        // The player is reached through the close button's listener, whose player field holds the
        // MediaPlayer.
        StopMediaClickListener stop = (StopMediaClickListener) shadowOf((View) player.findViewById(R.id.btn_close)).getOnClickListener();
        assertTrue(stop.player.isPlaying());
        SeekBar seek = player.findViewById(R.id.seekbar);
        assertEquals(10_000, seek.getMax());
        // After 500 ms of looper time the seek bar must follow playback, with at least 400 reached
        // to allow for update steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(seek.getProgress() >= 400);
        player.findViewById(R.id.playpause).performClick();
        assertFalse(stop.player.isPlaying());
        // A user-driven change to 7000 must seek the player to 7000 ms while it is paused.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 7000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7000, stop.player.getCurrentPosition());
        player.findViewById(R.id.playpause).performClick();
        assertTrue(stop.player.isPlaying());
        player.findViewById(R.id.btn_close).performClick();
        assertFalse(player.isShowing());
        // Closing must release the player, which the shadow reports as END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(stop.player).getState());
        audio.gridView.getChildAt(0).findViewById(R.id.btn_item).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        StopMediaClickListener stopAgain = (StopMediaClickListener) shadowOf((View) again.findViewById(R.id.btn_close)).getOnClickListener();
        // The back key must release a second player the same way the close button does.
        again.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(stopAgain.player).getState());
        audio.finish();

        WC_ItemsViewActivity docs = openFolder(cleaner, "WhatsApp Documents");
        // An image in the Documents folder opens in FullScreenImageActivity. A pdf instead goes to
        // an ACTION_VIEW intent with a content Uri under the app's ".provider" authority and a
        // read grant.
        docs.gridView.getChildAt(row(docs.gridView, R.id.txt_name, "photo.jpg")).findViewById(R.id.btn_item).performClick();
        Activity full = AppStart.follow(docs);
        assertTrue(full instanceof FullScreenImageActivity);
        assertEquals("photo.jpg", ((TextView) full.findViewById(R.id.txtname)).getText().toString());
        full.finish();
        docs.gridView.getChildAt(row(docs.gridView, R.id.txt_name, "doc.pdf")).findViewById(R.id.btn_item).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".provider", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(view.getData().getPath().endsWith("WhatsApp Documents/doc.pdf"));
    }

    @Test
    public void f7_swipeThroughMediaAndPlayAVideo() throws Exception {
        installWhatsApp();
        put(MEDIA + "WhatsApp Video", "v1.mp4", 100, 1000);
        put(MEDIA + "WhatsApp Video", "v2.mp4", 200, 2000);
        put(MEDIA + "WhatsApp Video", "v3.mp4", 300, 3000);
        WC_ItemsViewActivity folder = openFolder(openCleaner(), "WhatsApp Video");
        folder.nameButtonView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // After the name sort, child 1 is v2.mp4, so the album must open on index 1 of 3.
        MyPhotoAlbumFragment album = (MyPhotoAlbumFragment) click(folder, folder.gridView.getChildAt(1).findViewById(R.id.imageView));
        assertEquals(3, album.viewPager.getAdapter().getCount());
        assertEquals(1, album.viewPager.getCurrentItem());
        assertEquals("v2.mp4", album.nameView.getText().toString());
        album.viewPager.setCurrentItem(2);
        // One second of looper time lets the page change settle before the title is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("v3.mp4", album.nameView.getText().toString());
        View page = null;
        // The page is found through its click listener's position, because this test does not take
        // ViewPager child order to follow page positions.
        for (int i = 0; i < album.viewPager.getChildCount(); i++) {
            View child = album.viewPager.getChildAt(i);
            View.OnClickListener tap = shadowOf((View) child.findViewById(R.id.rrmain)).getOnClickListener();
            if (((PagerVideoClickListener) tap).position == album.viewPager.getCurrentItem()) page = child;
        }
        Video_View player = (Video_View) click(album, page.findViewById(R.id.rrmain));
        VideoView video = player.videoView;
        assertTrue(shadowOf(video).getVideoURIString().endsWith("WhatsApp Video/v3.mp4"));
        assertEquals("v3.mp4", player.titleView.getText().toString());
        // Firing the prepared callback by hand must start playback and hide the progress dialog.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());
        assertFalse(player.progressDialog.isShowing());
    }

    @Test
    public void f8_downloadsTabListsDeletesAndOpensSavedFolders() throws Exception {
        String saved = "WhatsAppInstaStatuses/";
        // Files in the saved folder are listed without installWhatsApp.
        File s1 = put(saved + "WhatsApp", "s1.jpg", 100, 1000);
        put(saved + "WhatsApp", "s2.mp4", 1948, 2000);
        File i1 = put(saved + "Instagram", "i1.jpg", 512, 1000);
        Activity home = home();
        CreationFragment tab = openDownloads(home);
        GridView grid = tab.rv;
        View wa = grid.getChildAt(row(grid, R.id.albumTitle, "WhatsApp"));
        // The "WhatsApp" folder holds 100 + 1948 = 2048 bytes, shown as "2 KB". The total adds 512
        // to give 2560, shown as "2.5 KB".
        assertEquals("2 KB", ((TextView) wa.findViewById(R.id.datasize)).getText().toString());
        assertEquals("(2 Items)", ((TextView) wa.findViewById(R.id.totalImage)).getText().toString());
        assertEquals("2.5 KB", tab.totalsize.getText().toString());

        grid.getChildAt(row(grid, R.id.albumTitle, "Instagram")).findViewById(R.id.imgDelete).performClick();
        answer(true);
        assertFalse(i1.exists());
        assertEquals(Arrays.asList("WhatsApp"), shown(grid, R.id.albumTitle));

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        WC_ItemsViewActivity folder = (WC_ItemsViewActivity) AppStart.follow(home);
        waitFor(() -> !folder.progressDialog.isShowing());
        assertTrue(folder.gridView.getAdapter() instanceof MediaGridAdapter);
        // The expected order puts s2.mp4 (modified at 2000) before s1.jpg (1000).
        assertEquals(Arrays.asList("s2.mp4", "s1.jpg"), shown(folder.gridView, R.id.txtname));

        // Sharing starts a chooser whose EXTRA_INTENT is the ACTION_SEND carrying the file's Uri
        // in EXTRA_STREAM.
        folder.gridView.getChildAt(0).findViewById(R.id.img_share).performClick();
        Intent chooser = nextStarted();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString().endsWith("s2.mp4"));

        // Child 1 is s1.jpg after the order checked above.
        folder.gridView.getChildAt(1).findViewById(R.id.imgDelete).performClick();
        answer(true);
        assertFalse(s1.exists());
        assertEquals(Arrays.asList("s2.mp4"), shown(folder.gridView, R.id.txtname));

        // After the delete, the album opens on the single file that is left.
        MyPhotoAlbumFragment album = (MyPhotoAlbumFragment) click(folder, folder.gridView.getChildAt(0).findViewById(R.id.imageView));
        assertEquals(1, album.viewPager.getAdapter().getCount());
        assertEquals("s2.mp4", album.nameView.getText().toString());
    }

    @Test
    public void f9_videoViewPlaysAnInstagramPostByCode() throws Exception {
        // Builds a post tree under the cache dir: p/ABC123 holds a 64-byte clip.mp4, and p/PIC1
        // holds only an empty pic.jpg.
        File media = new File(RuntimeEnvironment.getApplication().getCacheDir(), "standin");
        new File(media, "p/ABC123").mkdirs();
        new File(media, "p/PIC1").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(media, "p/ABC123/clip.mp4"))) {
            out.write(new byte[64]);
        }
        new FileOutputStream(new File(media, "p/PIC1/pic.jpg")).close();
        InstagramPart instagram = new InstagramPart(media, "session");
        StandInServer.start(media).part("www.instagram.com", instagram);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Video_View.class).putExtra("abc", "post")
                .putExtra("code", "ABC123");
        // The extras "abc" = "post" and "code" select which post Video_View loads.
        Video_View player = Robolectric.buildActivity(Video_View.class, start).setup().get();
        VideoView video = player.videoView;
        waitFor(() -> shadowOf(video).getVideoURIString() != null);
        assertEquals("https://www.instagram.com/media/p/ABC123/clip.mp4", shadowOf(video).getVideoURIString());
        // Exactly one request must be made, for the post's path with its query.
        assertEquals(Arrays.asList("/p/ABC123/?__a=1"), instagram.requests);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());
        assertFalse(player.progressDialog.isShowing());

        // A post with no video ends the loading with a message.
        Video_View picture = Robolectric.buildActivity(Video_View.class, start.putExtra("code", "PIC1")).setup().get();
        // Here the wait ends on the dialog closing, since no video Uri is ever set.
        waitFor(() -> !picture.progressDialog.isShowing());
        assertEquals("Something went wrong...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picture.videoView).getVideoURIString());
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void cleanerWithoutWhatsAppShowsNothing() throws Exception {
        // No installWhatsApp here, so existing media files must still yield an empty grid, a
        // visible empty view and a total of plain "0".
        put(MEDIA + "WhatsApp Images", "a.jpg", 100, 1000);
        WClearCatchActivity cleaner = openCleaner();
        assertEquals(0, cleaner.gridView.getAdapter().getCount());
        assertEquals(View.VISIBLE, cleaner.emptyView.getVisibility());
        assertEquals("0", cleaner.totalsize.getText().toString());
    }

    @Test
    public void noKeepsTheFilesOfEveryDeletePrompt() throws Exception {
        installWhatsApp();
        File a = put(MEDIA + "WhatsApp Images", "a.jpg", 100, 1000);
        File x = put(MEDIA + "WhatsApp Audio", "x.mp3", 300, 3000);
        File s1 = put("WhatsAppInstaStatuses/WhatsApp", "s1.jpg", 100, 1000);
        Activity home = home();
        GridView saved = openDownloads(home).rv;
        saved.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        answer(false);
        assertEquals(1, saved.getChildCount());
        saved.performItemClick(saved.getChildAt(0), 0, 0);
        WC_ItemsViewActivity status = (WC_ItemsViewActivity) AppStart.follow(home);
        waitFor(() -> !status.progressDialog.isShowing());
        status.gridView.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        assertEquals("Do you want to delete this file?", asked());
        answer(false);
        assertEquals(1, status.gridView.getChildCount());
        status.finish();
        WClearCatchActivity cleaner = openCleaner(home);
        cleaner.gridView.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        answer(false);
        // Both the Images and the Audio folder rows remain.
        assertEquals(2, cleaner.gridView.getChildCount());
        WC_ItemsViewActivity images = openFolder(cleaner, "WhatsApp Images");
        images.gridView.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        assertEquals("Do you want to delete this file?", asked());
        answer(false);
        assertEquals(1, images.gridView.getChildCount());
        images.finish();
        WC_ItemsViewActivity audio = openFolder(cleaner, "WhatsApp Audio");
        audio.gridView.getChildAt(0).findViewById(R.id.btn_del).performClick();
        assertEquals("Do you want to delete this file?", asked());
        answer(false);
        assertEquals(1, audio.gridView.getChildCount());
        assertTrue(a.exists() && x.exists() && s1.exists());
    }

    @Test
    public void aSubfolderShowsTheSizeOfAllItsFiles() throws Exception {
        installWhatsApp();
        put(MEDIA + "WhatsApp Images/Old", "x.jpg", 10, 1000);
        put(MEDIA + "WhatsApp Images/Old/deeper", "y.jpg", 20, 1000);
        WC_ItemsViewActivity folder = openFolder(openCleaner(), "WhatsApp Images");
        View old = folder.gridView.getChildAt(row(folder.gridView, R.id.txtname, "Old"));
        // The "Old" row sums files at every depth: 10 + 20 = 30 B.
        assertEquals("30 B", ((TextView) old.findViewById(R.id.txtsize)).getText().toString());
    }

    @Test
    public void aFileGoneFromTheOpenFolderShowsNoSize() throws Exception {
        installWhatsApp();
        put(MEDIA + "WhatsApp Images", "a.jpg", 100, 1000);
        File b = put(MEDIA + "WhatsApp Images", "b.jpg", 50, 2000);
        WC_ItemsViewActivity folder = openFolder(openCleaner(), "WhatsApp Images");
        // The file is removed after the folder was filled. Re-sorting keeps its row, but its size
        // reads "0".
        assertTrue(b.delete());
        folder.nameButtonView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View gone = folder.gridView.getChildAt(row(folder.gridView, R.id.txtname, "b.jpg"));
        assertEquals("0", ((TextView) gone.findViewById(R.id.txtsize)).getText().toString());
    }

    @Test
    public void listSortsByNameSizeDateAndEveryButtonStaysReadable() throws Exception {
        installWhatsApp();
        // Files sit in two subfolders, yet the list rows show the file names themselves.
        put(MEDIA + "WhatsApp Voice Notes/202401", "a.opus", 100, 1_000_000);
        put(MEDIA + "WhatsApp Voice Notes/202402", "b.opus", 9, 3_000_000);
        put(MEDIA + "WhatsApp Voice Notes/202402", "c.opus", 2048, 2_000_000);
        WC_ItemsViewActivity folder = openFolder(openCleaner(), "WhatsApp Voice Notes");
        GridView list = folder.gridView;
        TextView[] buttons = {folder.nameButtonView, folder.sizeButtonView, folder.dateButtonView};
        String[][] orders = {{"a.opus", "b.opus", "c.opus"}, {"c.opus", "a.opus", "b.opus"}, {"b.opus", "c.opus", "a.opus"}};
        for (int i = 0; i < 3; i++) {
            buttons[i].performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            assertEquals(Arrays.asList(orders[i]), shown(list, R.id.txt_name));
            for (TextView button : buttons) {
                // A background that is not a ColorDrawable counts as 0, and every button's text
                // colour must differ from its background colour.
                int background = button.getBackground() instanceof ColorDrawable ? ((ColorDrawable) button.getBackground()).getColor() : 0;
                assertNotEquals(button.getText() + " unreadable", background, button.getCurrentTextColor());
            }
            // The button just pressed must take the topbg colour for its text.
            assertEquals(folder.getResources().getColor(R.color.topbg), buttons[i].getCurrentTextColor());
        }
    }
}
