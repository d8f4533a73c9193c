/*
 * Robolectric tests that drive the status-saver screens through their own buttons, lists and
 * dialogs, using media files written under a simulated external storage root, and then check
 * lists, toasts, started intents, notifications and the files left on disk. setUp clears static
 * state that outlives a test (the snackbar manager and the Utils fields) and deletes the folders
 * the tests write, so every test starts from empty folders. openStatuses reaches MainActivity the
 * way a user does and records every notice view added to its content view for appears().
 * Background scans are awaited by idling the main looper in a polling loop. Two tests instead
 * queue AsyncTask work in held and run it later in start order. Results are read from the static
 * lists StatusPictureAdapter.statusList and DownloadsListAdapter.statuses, which the adapters
 * share with the screens.
 */
package com.dorraro.downloader.video.image.saver.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dorraro.downloader.video.image.saver.AppStart;
import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.activity.Activity_Home;
import com.dorraro.downloader.video.image.saver.model.ModelStatus;
import com.dorraro.downloader.video.image.saver.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.adapters.DownloadsListAdapter;
import app.adapters.MediaPagerAdapter;
import app.adapters.StatusPictureAdapter;
import standin.StandInServer;

/** Jobs B1–B11: the WhatsApp status saver, started from the launcher, on files put in the .Statuses folders. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverJobsTest {
    /**
     * Every path the helpers build is joined to this root; the folder constants below are relative
     * to it.
     */
    static final File ROOT = new File("/storage/emulated/0");
    /**
     * Three source folders, one for each drawer entry, plus the folder saved copies go to. b1
     * shows that WA is what the status tab lists after setUp sets the source to 0.
     */
    static final String WA = "WhatsApp/Media/.Statuses", GB = "GBWhatsApp/Media/.Statuses",
            BIZ = "WhatsApp Business/Media/.Statuses", SAVED = "WhatsAppInstaStatuses/WhatsApp";
    /**
     * Used for the shadow lookups of started activities, installed packages, connectivity and
     * notifications.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every child ever added to the content view of the screen opened by openStatuses. It is never
     * cleared during a test. JUnit builds a new test object per method, so each test starts with
     * an empty list.
     */
    final List<View> notices = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // No snackbar in front, as in a new app process: the library's queue is static and would
        // keep the last test's one current, with the next one held only weakly behind it.
        java.lang.reflect.Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        // Only the folders these tests and the app write here; the rest of the machine's folder stays.
        for (String dir : new String[]{"WhatsApp", "GBWhatsApp", "WhatsApp Business", "WhatsAppInstaStatuses"}) {
            deleteTree(new File(ROOT, dir));
        }
        // As on a phone: external storage is /storage/emulated/0, the path the code also names.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(ROOT.getPath()));
        // Robolectric's MIME map starts empty. Without these two mappings a shared .jpg or .mp4
        // would get no type, and b5, b7 and the viewer tests check that type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        // These Utils fields are static and keep their values across tests in one JVM, so the
        // source, the filter and both counters are set back to their starting values.
        Utils.whatsAppSource = 0;
        Utils.type = "all";
        Utils.checkcount = 0;
        Utils.check_interstitial = 0;
    }

    /**
     * Deletes depth first, because File.delete fails on a directory that still has entries.
     * listFiles is null for a plain file or a missing path, which ends the recursion. Failures are
     * ignored.
     */
    static void deleteTree(File f) {
        File[] kids = f.listFiles();
        if (kids != null) for (File k : kids) deleteTree(k);
        f.delete();
    }

    /**
     * The content is "media " plus the name, so copies can be compared byte for byte and an
     * untouched earlier file can be recognised, as failedDownloadKeepsTheSavedFileOfThatName does.
     * dir may hold a subfolder, for example SAVED + "/album.jpg" makes a folder whose name looks
     * like media.
     */
    static File put(String dir, String name, long modified) throws IOException {
        File f = new File(new File(ROOT, dir), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), ("media " + name).getBytes());
        f.setLastModified(modified);
        return f;
    }

    /**
     * Times are 1000 ms, 2000 ms and so on in argument order, so the last name is the newest. For
     * "a.jpg", "b.mp4", "c.jpg" that gives 1000, 2000 and 3000.
     */
    static void putAll(String dir, String... names) throws IOException {
        for (int i = 0; i < names.length; i++) put(dir, names[i], 1000L * (i + 1));
    }

    /**
     * Only builds the path in the saved folder; nothing is created on disk.
     */
    static File saved(String name) {
        return new File(new File(ROOT, SAVED), name);
    }

    static byte[] bytes(File f) throws IOException {
        return Files.readAllBytes(f.toPath());
    }

    /**
     * Runs the main-looper tasks that are due now, without moving the clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper while background work runs, until done holds (10 s at most). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s. A timeout does not fail here; the caller's next
        // assertion does. The extra five short rounds let work that was posted just as the
        // condition turned true reach the views.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        for (int i = 0; i < 5; i++) {
            idle();
            Thread.sleep(20);
        }
    }

    /** Launcher, home, WhatsApp tile: the status screen once its first load is shown. */
    MainActivity openStatuses() throws InterruptedException {
        // The home tile's startActivity is only recorded by the shadow and never launched.
        // MainActivity is therefore built with that same recorded intent, taken by nextStarted.
        AppStart.grantStorage();
        Activity home = AppStart.start();
        home.findViewById(R.id.whatsapp).performClick();
        idle();
        ActivityController<MainActivity> opening = Robolectric.buildActivity(MainActivity.class, nextStarted()).create();
        // The listener is set after create() and before start(). The layout's own child, added
        // during create, is not recorded; notices shown from start onward are.
        MainActivity main = opening.get();
        // Notices (snackbars) are put on the content view; each one put there is kept for appears().
        ((ViewGroup) main.findViewById(android.R.id.content)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                notices.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // Drives the remaining lifecycle steps in the platform's order, so the screen is resumed,
        // visible and topmost before the first scan is awaited.
        opening.start().postCreate(null).resume().visible().topActivityResumed(true);
        idle();
        // The first load ends either with an adapter set (media was found) or with the help layout
        // shown (none was found), so the wait covers both outcomes.
        await(() -> main.homeFragment.adapter != null || main.homeFragment.helpLayout.getVisibility() == View.VISIBLE);
        return main;
    }

    /**
     * Returns -1 while no adapter is set, so a wait for a given count cannot match before the
     * first load.
     */
    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /**
     * Names in list order, for tests that check ordering. sorted() is for tests where only
     * membership matters.
     */
    static List<String> names(List<ModelStatus> list) {
        List<String> names = new ArrayList<>();
        for (ModelStatus m : list) names.add(new File(m.getFull_path()).getName());
        return names;
    }

    static List<String> sorted(List<ModelStatus> list) {
        List<String> names = names(list);
        Collections.sort(names);
        return names;
    }

    /** Taps the row at position (id 0) or the view id inside it. */
    static void tap(RecyclerView rv, int position, int id) {
        // Lays the list out at 1080 by 4000 so its view holders exist.
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, and the
        // next line would then throw, so the position must fall inside that area.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        idle();
    }

    /** Draws a second of frames, as the screen does (the drawer slides while it is drawn). */
    static void frames(Activity activity) {
        // 60 steps of 16 ms move the clock about one second. Each step draws the window, so
        // animations that advance during drawing move on.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /**
     * Whether a notice with the text is put on screen within a few seconds of frames. One that the
     * next replaces at once counts too: the library holds the waiting one only weakly, so a GC may
     * drop it.
     */
    boolean appears(Activity activity, String text) {
        // Up to 200 frames, about 3.2 s. It stops as soon as a recorded notice holds the text.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 200 && !noticed(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
        return noticed(text);
    }

    /**
     * Searches every view recorded since the screen opened, including ones already removed. This
     * is what lets a replaced notice still count.
     */
    boolean noticed(String text) {
        for (View notice : notices) {
            if (shows(notice, text)) return true;
        }
        return false;
    }

    /** Frames until the notices on screen have run out, so that the next one shows at once. */
    static void noticesRunOut(Activity activity) {
        // More than one child means a notice is still attached beside the screen's layout. It then
        // runs up to 300 seconds of frames until only the layout is left.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < 300 && content.getChildCount() > 1; i++) {
            frames(activity);
        }
    }

    /** Whether the view tree holds a text (any case: the screens word one notice in two ways). */
    static boolean shows(View v, String text) {
        // Walks the tree depth first and needs the whole text to match, ignoring case only.
        if (v instanceof TextView && text.equalsIgnoreCase(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static String selected(MainActivity main) {
        // The selection label's text, for example "2 items selected".
        return ((TextView) main.findViewById(R.id.selected)).getText().toString();
    }

    Intent nextStarted() {
        // Each call takes the next recorded start off the shadow's queue, so calls must follow the
        // order in which the app started activities. It returns null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The intent inside the chooser the app started last. */
    Intent shared() {
        // Fails unless the last start was a chooser, then returns the intent wrapped inside it.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    void install(String packageName) {
        // Registers the package with the shadow package manager, so the app finds it installed.
        // b8, b10 and b11 rely on this for the repost intent aimed at that package.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    void online(boolean on) {
        // On gives a connected Wi-Fi network; off gives no active network at all, which is what
        // the offline dialog in b9 reacts to.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** As when the user comes back to the status screen from another one. */
    static void comeBack(Activity activity) {
        // Pausing and then resuming through the instrumentation runs the activity's onPause and
        // onResume code again. b9 relies on this to bring up the rating and offline dialogs.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    Notification notification(int id) {
        // The last notification posted under that id, or null if there is none.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    static String title(Notification n) {
        return n.extras.getString(Notification.EXTRA_TITLE);
    }

    /** A media file the stand-in server serves at /media/name. */
    static byte[] serve(String name, int size) throws Exception {
        // Each call writes the file into a new temporary folder, filled with size bytes of 7, and
        // starts StandInServer on that folder. The returned body is what a download must produce.
        File media = Files.createTempDirectory("media").toFile();
        byte[] body = new byte[size];
        Arrays.fill(body, (byte) 7);
        Files.write(new File(media, name).toPath(), body);
        StandInServer.start(media);
        return body;
    }

    // ---- one test a job ----

    @Test
    public void b1_statusTabListsImagesAndVideos() throws Exception {
        // notes.txt is not an image or a video, so three of the four files are listed. No package
        // is installed in this test, which is why the not-installed notice is expected.
        putAll(WA, "a.jpg", "b.mp4", "c.jpg", "notes.txt");
        MainActivity main = openStatuses();
        assertEquals(3, count(main.homeFragment.recyclerView));
        assertEquals(View.GONE, main.homeFragment.helpLayout.getVisibility());
        assertTrue(appears(main, "Whatsapp not installed"));
    }

    @Test
    public void b2_drawerSwitchesTheSource() throws Exception {
        // The folders hold 1, 2 and 3 files, so the row count alone shows which source is on
        // screen.
        putAll(WA, "w.jpg");
        putAll(GB, "g1.jpg", "g2.mp4");
        putAll(BIZ, "b1.jpg", "b2.jpg", "b3.mp4");
        MainActivity main = openStatuses();
        assertEquals(1, count(main.homeFragment.recyclerView));
        main.findViewById(R.id.drawerimg).performClick();
        // The drawer slides while frames are drawn; without this, isDrawerOpen would still be
        // false.
        frames(main);
        assertTrue(main.drawer.isDrawerOpen(Gravity.START));
        // Lets the first not-installed notice finish, so the next source's notice shows at once
        // instead of waiting behind it.
        noticesRunOut(main);

        main.findViewById(R.id.gbwp).performClick();
        await(() -> count(main.homeFragment.recyclerView) == 2);
        assertEquals(Arrays.asList("g1.jpg", "g2.mp4"), sorted(StatusPictureAdapter.statusList));
        assertTrue(appears(main, "GBWhatsapp not installed"));
        main.findViewById(R.id.bussinesswp).performClick();
        await(() -> count(main.homeFragment.recyclerView) == 3);
        assertEquals(Arrays.asList("b1.jpg", "b2.jpg", "b3.mp4"), sorted(StatusPictureAdapter.statusList));
        // Going back to the first source also closes the drawer, which the final frames let
        // finish.
        main.findViewById(R.id.status).performClick();
        await(() -> count(main.homeFragment.recyclerView) == 1);
        assertEquals(Arrays.asList("w.jpg"), names(StatusPictureAdapter.statusList));
        frames(main);
        assertFalse(main.drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void b3_spinnerFiltersBothTabs() throws Exception {
        // Spinner position 1 keeps images and position 2 keeps videos, on both tabs. The saved tab
        // lists newest first: u.mp4 (3000 ms) comes before t.mp4 (2000 ms).
        putAll(WA, "a.jpg", "b.mp4", "c.jpg");
        putAll(SAVED, "s.jpg", "t.mp4", "u.mp4");
        MainActivity main = openStatuses();
        main.spinner.setSelection(1);
        await(() -> count(main.homeFragment.recyclerView) == 2 && count(main.downloadsFragment.recyclerView) == 1);
        assertEquals(Arrays.asList("a.jpg", "c.jpg"), sorted(StatusPictureAdapter.statusList));
        assertEquals(Arrays.asList("s.jpg"), names(DownloadsListAdapter.statuses));
        main.spinner.setSelection(2);
        await(() -> count(main.homeFragment.recyclerView) == 1 && count(main.downloadsFragment.recyclerView) == 2);
        assertEquals(Arrays.asList("b.mp4"), names(StatusPictureAdapter.statusList));
        assertEquals(Arrays.asList("u.mp4", "t.mp4"), names(DownloadsListAdapter.statuses));
    }

    @Test
    public void b4_saveOneStatus() throws Exception {
        // The copy keeps the source's name in the saved folder, with the same bytes.
        File status = put(WA, "a.jpg", 1000);
        MainActivity main = openStatuses();
        tap(main.homeFragment.recyclerView, 0, R.id.img_btn_download);
        assertEquals("Status Saved", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(bytes(status), bytes(saved("a.jpg")));
    }

    @Test
    public void b5_shareOneStatus() throws Exception {
        // The share goes through a chooser. The stream URI uses the authority package name +
        // ".provider", and its path ends with the source folder and file name.
        put(WA, "a.jpg", 1000);
        MainActivity main = openStatuses();
        tap(main.homeFragment.recyclerView, 0, R.id.img_btn_share);
        Intent send = shared();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/" + WA + "/a.jpg"));
    }

    @Test
    public void b6_selectOneOrAllThenSaveShareAndDelete() throws Exception {
        // Selection mode shows llselect. A plain tap on row 1 selects that row rather than opening
        // it.
        putAll(WA, "a.jpg", "b.mp4", "c.jpg");
        MainActivity main = openStatuses();
        MainActivity.selectall.performClick();
        idle();
        assertEquals(View.VISIBLE, main.llselect.getVisibility());
        tap(main.homeFragment.recyclerView, 1, 0);
        assertEquals("1 items selected", selected(main));
        String picked = names(StatusPictureAdapter.statusList).get(1);
        // Saving copies only the one picked row and then leaves selection mode.
        main.download_images.performClick();
        idle();
        assertEquals("Status Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(picked), Arrays.asList(new File(ROOT, SAVED).list()));
        assertEquals(View.GONE, main.llselect.getVisibility());

        MainActivity.selectall.performClick();
        main.findViewById(R.id.all_select).performClick();
        assertEquals("3 items selected", selected(main));
        main.findViewById(R.id.share_images).performClick();
        // nextStarted is used directly here, not shared(): the multi-item share is started without
        // a chooser.
        Intent send = nextStarted();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(3, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // Saving all three leaves three files, not four, because the file picked earlier is not
        // copied twice.
        main.download_images.performClick();
        assertEquals(3, new File(ROOT, SAVED).list().length);

        // On the saved tab, selection mode shows the delete button. Tapping a row's image selects
        // it rather than opening it.
        main.download_txt.performClick();
        await(() -> count(main.downloadsFragment.recyclerView) == 3);
        MainActivity.selectall.performClick();
        idle();
        assertEquals(View.VISIBLE, main.delete_images.getVisibility());
        tap(main.downloadsFragment.recyclerView, 0, R.id.imageView);
        String gone = names(DownloadsListAdapter.statuses).get(0);
        // Deleting removes both the file and its row, leaving 2 of 3.
        main.delete_images.performClick();
        idle();
        assertEquals("Delete Success", ShadowToast.getTextOfLatestToast());
        assertFalse(saved(gone).exists());
        assertEquals(2, new File(ROOT, SAVED).list().length);
        assertEquals(2, count(main.downloadsFragment.recyclerView));
    }

    @Test
    public void leavingSelectionModeShowsTheTabsAgain_aFailedDeleteKeepsItsEntry() throws Exception {
        // The folder is named like media, so it is listed as a saved item, but delete fails
        // because the folder is not empty.
        put(WA, "a.jpg", 1000);
        // A folder named as media: deleting it fails while it holds a file.
        put(SAVED + "/album.jpg", "inside.jpg", 1000);
        MainActivity main = openStatuses();
        MainActivity.selectall.performClick();
        idle();
        // Selection mode hides the tab bar, and saving brings it back.
        assertEquals(View.GONE, main.rr_tab.getVisibility());
        tap(main.homeFragment.recyclerView, 0, 0);
        main.download_images.performClick();
        idle();
        assertEquals(View.VISIBLE, main.rr_tab.getVisibility());

        main.download_txt.performClick();
        await(() -> count(main.downloadsFragment.recyclerView) == 2);
        MainActivity.selectall.performClick();
        idle();
        // The row index is looked up by name because the listing order of a.jpg and album.jpg is
        // not fixed here.
        tap(main.downloadsFragment.recyclerView, names(DownloadsListAdapter.statuses).indexOf("album.jpg"), R.id.imageView);
        main.delete_images.performClick();
        idle();
        assertEquals("Delete Failed", ShadowToast.getTextOfLatestToast());
        // A failed delete keeps its entry, so both names are still listed.
        assertEquals(Arrays.asList("a.jpg", "album.jpg"), sorted(DownloadsListAdapter.statuses));
        assertEquals(View.VISIBLE, main.rr_tab.getVisibility());
    }

    @Test
    public void b7_savedTabNewestFirstOpensAndShares() throws Exception {
        // The modification times are out of name order, so only newest-first ordering gives new,
        // mid, old.
        put(WA, "a.jpg", 1000);
        put(SAVED, "old.jpg", 1_000_000);
        put(SAVED, "new.jpg", 3_000_000);
        put(SAVED, "mid.mp4", 2_000_000);
        MainActivity main = openStatuses();
        main.download_txt.performClick();
        RecyclerView list = main.downloadsFragment.recyclerView;
        await(() -> count(list) == 3);
        assertEquals(Arrays.asList("new.jpg", "mid.mp4", "old.jpg"), names(DownloadsListAdapter.statuses));
        tap(list, 1, R.id.img_btn_share);
        assertEquals("video/mp4", shared().getType());
        // Opening a saved video starts ViewImageActivity with SAVED set and the file path in the
        // "video" extra.
        tap(list, 1, R.id.imageView);
        Intent open = nextStarted();
        assertEquals(ViewImageActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("SAVED", false));
        assertEquals(saved("mid.mp4").getPath(), open.getStringExtra("video"));
    }

    @Test
    public void b8_viewerSwipesPlaysDownloadsSharesRepostsAndDeletes() throws Exception {
        // There are two items, so 1 - video is the image's position. The viewer opens on the
        // image, and the test then swipes to the video.
        putAll(WA, "a.jpg", "b.mp4");
        install("com.whatsapp");
        MainActivity main = openStatuses();
        int video = names(StatusPictureAdapter.statusList).indexOf("b.mp4");
        tap(main.homeFragment.recyclerView, 1 - video, 0);
        ViewImageActivity viewer = (ViewImageActivity) AppStart.follow(main);
        assertEquals("a.jpg", viewer.txtname.getText().toString());
        viewer.viewPager.setCurrentItem(video);
        idle();
        assertEquals("b.mp4", viewer.txtname.getText().toString());

        ((MediaPagerAdapter) viewer.viewPager.getAdapter()).getItem(video).getView().findViewById(R.id.iv_image).performClick();
        assertEquals(View.VISIBLE, viewer.llvideo.getVisibility());
        assertTrue(viewer.videoview.isPlaying());
        shadowOf(viewer.videoview).setDuration(90_000);
        shadowOf(viewer.videoview).getOnPreparedListener().onPrepared(null);
        assertEquals("01:30", ((TextView) viewer.findViewById(R.id.total)).getText().toString());
        // Letting go of the seek bar at 30,000 seeks the video to 30,000 ms. The pause button
        // toggles playback each time.
        viewer.seekBar.setProgress(30_000);
        shadowOf(viewer.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(viewer.seekBar);
        assertEquals(30_000, viewer.videoview.getCurrentPosition());
        viewer.pause.performClick();
        assertFalse(viewer.videoview.isPlaying());
        viewer.pause.performClick();
        assertTrue(viewer.videoview.isPlaying());
        // Back while the video is showing returns to the pager instead of closing the viewer.
        viewer.onBackPressed();
        assertEquals(View.VISIBLE, viewer.viewPager.getVisibility());

        viewer.img_btn_download.performClick();
        assertEquals("Status Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(saved("b.mp4").exists());
        viewer.findViewById(R.id.share).performClick();
        assertEquals("video/mp4", shared().getType());
        viewer.findViewById(R.id.re_post).performClick();
        Intent repost = nextStarted();
        assertEquals(Intent.ACTION_SEND, repost.getAction());
        assertEquals("com.whatsapp", repost.getPackage());

        // Delete asks for confirmation, and confirming removes only the saved copy; the source
        // status stays in its folder.
        assertEquals(View.VISIBLE, viewer.delete.getVisibility());
        viewer.delete.performClick();
        assertEquals("Do you want to delete this file?", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(saved("b.mp4").exists());
        assertTrue(new File(ROOT, WA + "/b.mp4").exists());
    }

    @Test
    public void b9_drawerOpensWhatsAppAndAddTextThenRatingAndNoInternetPrompts() throws Exception {
        put(WA, "a.jpg", 1000);
        MainActivity main = openStatuses();
        // btn_wp starts the launch component registered for that package. add_text opens
        // Activity_Home.
        ComponentName whatsApp = AppStart.installLauncher("com.whatsapp");
        main.btn_wp.performClick();
        assertEquals(whatsApp, nextStarted().getComponent());
        main.findViewById(R.id.add_text).performClick();
        assertEquals(Activity_Home.class.getName(), nextStarted().getComponent().getClassName());

        // Three viewer visits, each left with its back button, and then a resume bring up the
        // rating dialog.
        for (int i = 0; i < 3; i++) {
            tap(main.homeFragment.recyclerView, 0, 0);
            AppStart.follow(main).findViewById(R.id.back).performClick();
        }
        comeBack(main);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        ((RatingBar) rating.findViewById(R.id.ratingbar)).setRating(5);
        // Submitting a rating of 5 closes the dialog and starts a view intent to the store's
        // details page.
        rating.findViewById(R.id.txt_submit).performClick();
        assertFalse(rating.isShowing());
        assertTrue(nextStarted().getData().toString().startsWith("https://play.google.com/store/apps/details"));

        // With no network, resuming shows the offline dialog. Try again keeps it open with a toast
        // until a network is back.
        online(false);
        comeBack(main);
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());
        offline.findViewById(R.id.tryagain).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(offline.isShowing());
        online(true);
        offline.findViewById(R.id.tryagain).performClick();
        assertFalse(offline.isShowing());
    }

    <T extends Activity> T viewer(Class<T> type, String extra, String path, String atype) {
        // Builds the viewer with the path under the given key, the atype and position 0. setup()
        // takes it through create, start, resume and visible.
        Intent intent = new Intent(app, type).putExtra(extra, path).putExtra("atype", atype).putExtra("pos", 0);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void b10_videoViewerSharesRepostsAndCopies() throws Exception {
        // With atype "1", a local file, share, repost and the rl_downlod area are all shown, and
        // download copies the file into the saved folder.
        File clip = put(WA, "clip.mp4", 1000);
        install("com.whatsapp");
        VIdeoViewerActivity viewer = viewer(VIdeoViewerActivity.class, "video", clip.getPath(), "1");
        assertEquals(clip.getPath(), shadowOf(viewer.video_view).getVideoURIString());
        viewer.img_btn_share.performClick();
        assertEquals("video/mp4", shared().getType());
        viewer.img_re_post.performClick();
        assertEquals("com.whatsapp", nextStarted().getPackage());
        assertEquals(View.VISIBLE, viewer.rl_downlod.getVisibility());
        viewer.img_btn_download.performClick();
        assertEquals("Status Saved", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(bytes(clip), bytes(saved("clip.mp4")));
    }

    @Test
    public void b10_videoViewerDownloadsWithProgressNotification() throws Exception {
        // Serves 50,000 bytes. The notification title moves from "Start downloading" to
        // "Downloaded", and the percentage ends at "100%".
        byte[] body = serve("clip.mp4", 50_000);
        VIdeoViewerActivity viewer = viewer(VIdeoViewerActivity.class, "video", "http://statusapp.example/media/clip.mp4", "2");
        // Any atype but "1" hides all three; the button's listener downloads on that branch.
        for (View hidden : new View[]{viewer.img_btn_share, viewer.img_re_post, viewer.rl_downlod}) {
            assertEquals(View.GONE, hidden.getVisibility());
        }
        viewer.img_btn_download.performClick();
        assertEquals("Start downloading", title(notification(viewer.DOWNLOAD_NOTIFICATION_ID)));
        await(() -> "Download Complete".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Downloaded", title(notification(viewer.DOWNLOAD_NOTIFICATION_ID)));
        assertEquals("100%", viewer.tvPercentage.getText().toString());
        File[] got = new File(ROOT, SAVED).listFiles();
        assertEquals(1, got.length);
        // A downloaded video is saved under a new name with this prefix, not under the name in its
        // URL.
        assertTrue(got[0].getName().startsWith("insta_story_"));
        assertArrayEquals(body, bytes(got[0]));
    }

    @Test
    public void b11_imageViewerSharesRepostsAndCopies() throws Exception {
        // Unlike the video viewer at atype "1", the image viewer hides rl_downlod.
        File pic = put(WA, "pic.jpg", 1000);
        install("com.whatsapp");
        ImageViewerActivity viewer = viewer(ImageViewerActivity.class, "image", pic.getPath(), "1");
        viewer.img_btn_share.performClick();
        assertEquals("image/jpeg", shared().getType());
        viewer.img_re_post.performClick();
        assertEquals("com.whatsapp", nextStarted().getPackage());
        viewer.img_btn_download.performClick();
        assertEquals("Status Saved", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(bytes(pic), bytes(saved("pic.jpg")));
        assertEquals(View.GONE, viewer.rl_downlod.getVisibility());
    }

    @Test
    public void b11_imageViewerDownloadsWithProgressNotification() throws Exception {
        // A downloaded image is saved under the name taken from its URL.
        byte[] body = serve("pic.jpg", 30_000);
        ImageViewerActivity viewer = viewer(ImageViewerActivity.class, "image", "http://statusapp.example/media/pic.jpg", "2");
        viewer.img_btn_download.performClick();
        assertEquals("Start downloading", title(notification(viewer.DOWNLOAD_NOTIFICATION_ID)));
        await(() -> "Download Complete".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Downloaded", title(notification(viewer.DOWNLOAD_NOTIFICATION_ID)));
        assertArrayEquals(body, bytes(saved("pic.jpg")));
    }

    // ---- the rules these jobs rest on ----

    @Test
    public void failedDownloadKeepsTheSavedFileOfThatName() throws Exception {
        // The server only has other.jpg, so the request for pic.jpg fails. The earlier file of the
        // same name must still hold the content put() wrote.
        serve("other.jpg", 10);
        File earlier = put(SAVED, "pic.jpg", 1000);
        ImageViewerActivity viewer = viewer(ImageViewerActivity.class, "image", "http://statusapp.example/media/pic.jpg", "2");
        viewer.img_btn_download.performClick();
        await(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("media pic.jpg", new String(bytes(earlier)));
    }

    @Test
    public void failedVideoDownloadGivesTheDownloadButtonBack() throws Exception {
        // After a failure the notification says so, the download button comes back, and the
        // progress bar and percentage are hidden again.
        serve("other.mp4", 10);
        VIdeoViewerActivity viewer = viewer(VIdeoViewerActivity.class, "video", "http://statusapp.example/media/clip.mp4", "2");
        viewer.img_btn_download.performClick();
        await(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Download Failed", title(notification(viewer.DOWNLOAD_NOTIFICATION_ID)));
        assertEquals(View.VISIBLE, viewer.img_btn_download.getVisibility());
        assertEquals(View.INVISIBLE, viewer.progressBar.getVisibility());
        assertEquals(View.INVISIBLE, viewer.tvPercentage.getVisibility());
    }

    /** The seek bar's clock loop of both video viewers ends with the viewer. */
    @Test
    public void videoClockStopsWhenTheViewerIsDestroyed() throws Exception {
        // After the player is destroyed, seeking to 5,000 ms and running 3 s of clock must leave
        // the seek bar at 0, showing that no update loop is still running.
        File clip = put(WA, "b.mp4", 1000);
        ActivityController<VIdeoViewerActivity> player = Robolectric.buildActivity(VIdeoViewerActivity.class,
                new Intent(app, VIdeoViewerActivity.class).putExtra("video", clip.getPath()).putExtra("atype", "1")).setup();
        shadowOf(player.get().video_view).setDuration(90_000);
        shadowOf(player.get().video_view).getOnPreparedListener().onPrepared(null);
        player.pause().stop().destroy();
        player.get().video_view.seekTo(5_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, player.get().seekBar.getProgress());

        // The only status is b.mp4, so row 0 and page 0 are the video. Here the viewer is
        // destroyed directly through the instrumentation.
        MainActivity main = openStatuses();
        tap(main.homeFragment.recyclerView, 0, 0);
        ViewImageActivity viewer = (ViewImageActivity) AppStart.follow(main);
        ((MediaPagerAdapter) viewer.viewPager.getAdapter()).getItem(0).getView().findViewById(R.id.iv_image).performClick();
        shadowOf(viewer.videoview).setDuration(90_000);
        shadowOf(viewer.videoview).getOnPreparedListener().onPrepared(null);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(viewer);
        viewer.videoview.seekTo(5_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, viewer.seekBar.getProgress());
    }

    @Test
    public void folderWithoutMediaShowsTheHelpView() throws Exception {
        // With no media, the list is hidden, the help view is shown, select-all is hidden and no
        // adapter is ever set.
        putAll(WA, "notes.txt");
        MainActivity main = openStatuses();
        assertEquals(View.VISIBLE, main.homeFragment.helpLayout.getVisibility());
        assertEquals(View.GONE, main.homeFragment.recyclerView.getVisibility());
        assertEquals(View.GONE, MainActivity.selectall.getVisibility());
        assertNull(main.homeFragment.adapter);
    }

    /** Every source lists its folder in the reverse of the folder's own order, not a shuffle of it. */
    @Test
    public void everySourceKeepsTheReverseOfTheFolderOrder() throws Exception {
        // Each source gets the same five names. The waits tell the sources apart by their path:
        // only the second holds "GB", and only the third holds "Business".
        for (String dir : new String[]{WA, GB, BIZ}) putAll(dir, "s1.jpg", "s2.mp4", "s3.jpg", "s4.mp4", "s5.jpg");
        MainActivity main = openStatuses();
        assertEquals(reversedListing(WA, ""), names(StatusPictureAdapter.statusList));
        main.findViewById(R.id.gbwp).performClick();
        await(() -> StatusPictureAdapter.statusList.get(0).getFull_path().contains("GB"));
        assertEquals(reversedListing(GB, ""), names(StatusPictureAdapter.statusList));
        main.findViewById(R.id.bussinesswp).performClick();
        await(() -> StatusPictureAdapter.statusList.get(0).getFull_path().contains("Business"));
        assertEquals(reversedListing(BIZ, ""), names(StatusPictureAdapter.statusList));
        // The image filter keeps 3 of the 5 files, still in reversed folder order.
        main.spinner.setSelection(1);
        await(() -> StatusPictureAdapter.statusList.size() == 3);
        assertEquals(reversedListing(BIZ, ".jpg"), names(StatusPictureAdapter.statusList));
    }

    /** Scans started while held here run only in runHeld(), in the order they were started. */
    final List<Runnable> held = new ArrayList<>();

    void runHeld() {
        while (!held.isEmpty()) held.remove(0).run();
        idle();
    }

    /** A filter picked on the saved tab before the tab's own scan ran: the tab shows that filter's files once. */
    @Test
    public void filterPickedWhileTheSavedTabLoadsListsItsFilesOnce() throws Exception {
        // The first wait lets the saved tab's own first load finish before any scans are held.
        put(SAVED, "old.jpg", 1_000_000);
        put(SAVED, "mid.mp4", 2_000_000);
        put(SAVED, "new.jpg", 3_000_000);
        MainActivity main = openStatuses();
        await(() -> count(main.downloadsFragment.recyclerView) == 3);
        // Both the tab's scan and the filter's scan are queued, and then they run in order. The
        // result must be the two images, newest first, each listed once.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        main.download_txt.performClick();
        main.spinner.setSelection(1);
        frames(main);
        runHeld();
        assertEquals(Arrays.asList("new.jpg", "old.jpg"), names(DownloadsListAdapter.statuses));
        assertEquals(2, count(main.downloadsFragment.recyclerView));
    }

    /** Under a filter, picking a source also sets the spinner back, a second scan; each status shows once. */
    @Test
    public void sourcePickedUnderAFilterListsEachStatusOnce() throws Exception {
        // Under the image filter the first source shows only w.jpg. Picking the second source with
        // scans held must end with both of its files, each listed once.
        putAll(WA, "w.jpg", "w.mp4");
        putAll(GB, "g1.jpg", "g2.mp4");
        MainActivity main = openStatuses();
        main.spinner.setSelection(1);
        await(() -> count(main.homeFragment.recyclerView) == 1);
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        main.findViewById(R.id.gbwp).performClick();
        frames(main);
        runHeld();
        assertEquals(Arrays.asList("g1.jpg", "g2.mp4"), sorted(StatusPictureAdapter.statusList));
        assertEquals(2, count(main.homeFragment.recyclerView));
    }

    /** A saved folder that can't be listed (a file in its place) shows the empty view, no crash. */
    @Test
    public void unlistableSavedFolderShowsTheEmptyView() throws Exception {
        // A plain file named WhatsApp takes the place of the saved folder, so listing that path
        // gives null.
        put("WhatsAppInstaStatuses", "WhatsApp", 1000);
        put(WA, "a.jpg", 1000);
        MainActivity main = openStatuses();
        main.download_txt.performClick();
        idle();
        assertEquals(View.VISIBLE, main.downloadsFragment.emptyView.getVisibility());
    }

    /**
     * Uses whatever order File.list returns and keeps names ending in type. An empty type keeps
     * every name, because every string ends with "". Applied to s1.jpg to s5.jpg with ".jpg", and
     * assuming list returns them in that order, it gives s5.jpg, s3.jpg, s1.jpg.
     */
    static List<String> reversedListing(String dir, String type) {
        List<String> names = new ArrayList<>(Arrays.asList(new File(ROOT, dir).list()));
        names.removeIf(n -> !n.endsWith(type));
        Collections.reverse(names);
        return names;
    }

    @Test
    public void savingAStatusSavedBeforeSaysExistAndKeepsTheCopy() throws Exception {
        // The saved copy is overwritten with different text, so any copy over it would be
        // detected.
        put(WA, "a.jpg", 1000);
        File copy = put(SAVED, "a.jpg", 5000);
        Files.write(copy.toPath(), "earlier copy".getBytes());
        MainActivity main = openStatuses();
        tap(main.homeFragment.recyclerView, 0, R.id.img_btn_download);
        // Saving a status whose name already exists only shows "Exist", leaves the earlier copy
        // untouched and hides that row's download button.
        assertEquals("Exist", ShadowToast.getTextOfLatestToast());
        assertEquals("earlier copy", new String(bytes(copy)));
        assertEquals(View.GONE, main.homeFragment.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.img_btn_download).getVisibility());
    }

    @Test
    public void selectionCountFollowsTogglesAndSelectAllAlternates() throws Exception {
        putAll(WA, "a.jpg", "b.mp4", "c.jpg");
        MainActivity main = openStatuses();
        RecyclerView grid = main.homeFragment.recyclerView;
        MainActivity.selectall.performClick();
        idle();
        // In selection mode, tapping a row or its share button both select it, which gives 2.
        // Tapping row 0's checkbox again unselects it, which gives 1.
        tap(grid, 0, 0);
        tap(grid, 2, R.id.img_btn_share);
        assertEquals("2 items selected", selected(main));
        tap(grid, 0, R.id.checkbox);
        assertEquals("1 items selected", selected(main));
        assertFalse(main.homeFragment.adapter.allSelected);
        // Select-all alternates between all selected (3) and none selected (0), and after the
        // second press every item is unchecked.
        main.findViewById(R.id.all_select).performClick();
        assertEquals("3 items selected", selected(main));
        main.findViewById(R.id.all_select).performClick();
        assertEquals("0 items selected", selected(main));
        for (ModelStatus m : StatusPictureAdapter.statusList) assertFalse(m.isChecked());
        // Close hides the selection bar and turns off the adapter's selection mode.
        main.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, main.llselect.getVisibility());
        assertFalse(main.homeFragment.adapter.selectionMode);
    }
}
