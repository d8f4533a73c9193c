/*
 * Drives the stylish-text feature end to end under Robolectric, reaching each screen the way a
 * user would: from the start screen through the tools tab into Activity_Home, then into the
 * emoticon grid, the favourites chip or the floating-bubble chip. The helpers chain together:
 * stylishHome starts the app, chip swaps pages in the home container, and category and row force a
 * fixed layout so GridView and RecyclerView children exist before they are read. favourites()
 * starts a fresh home on every call, so favourite checks prove stored state rather than what one
 * screen holds in memory. The bubble tests build the FloatingView service directly, feed it
 * synthetic touches and advance the main looper by set times so timed fades and slides can finish.
 */
package com.dorraro.downloader.video.image.saver.ad_text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.downloader.video.image.saver.AppStart;
import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.activity.Activity_StatusSaver;
import com.dorraro.downloader.video.image.saver.activity.Fragment_Tools;
import com.dorraro.downloader.video.image.saver.ad_text.activity.Activity_EmoticonGrid;
import com.dorraro.downloader.video.image.saver.ad_text.activity.Activity_Home;
import com.dorraro.downloader.video.image.saver.ad_text.activity.Activity_StylishProcessText;
import com.dorraro.downloader.video.image.saver.ad_text.floating.FloatingView;
import com.dorraro.downloader.video.image.saver.ad_text.floating.stylish.Activity_FloatingStylishOpenShortCut;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Favourite;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Floating;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Jobs E10–E13: emoticons, favourites, the floating bubble, styling text selected in another app. */
@RunWith(RobolectricTestRunner.class)
public class StylishText2JobsTest {
    /**
     * The test application; copy, share and bubble checks read its clipboard and its queues of
     * started activities and services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    // ---- helpers

    private static void idle() {
        // Runs every task queued on the main looper, so work a click posts, such as a fragment
        // commit or an adapter refresh, has taken effect before the next lookup or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home → tools tab → stylish fonts, as a user opens it. */
    private static Activity_Home stylishHome() {
        // Storage is granted before the start so the start screen opens normally; the idle after
        // the tab tap lets the tools fragment be committed into frmlayll, otherwise
        // findFragmentById would return null.
        AppStart.grantStorage();
        Activity_StatusSaver home = (Activity_StatusSaver) AppStart.start();
        home.findViewById(R.id.btn_b_status).performClick();
        idle();
        Fragment_Tools tools = (Fragment_Tools) home.getSupportFragmentManager().findFragmentById(R.id.frmlayll);
        tools.getView().findViewById(R.id.btn_styfont).performClick();
        // The cast fails unless the stylish-fonts button led to Activity_Home.
        return (Activity_Home) AppStart.follow(home);
    }

    /**
     * Returns whatever fragment sits in the container after the chip tap; callers cast it, so a
     * wrong page fails as a ClassCastException.
     */
    private static Fragment chip(Activity_Home home, int id) {
        home.findViewById(id).performClick();
        idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static Activity_EmoticonGrid emoticons(Activity_Home home) {
        // item3 on the Home page is the emoticon tile, and the cast in the next step fails if it
        // opened anything else.
        chip(home, R.id.home).getView().findViewById(R.id.item3).performClick();
        return (Activity_EmoticonGrid) AppStart.follow(home);
    }

    /** Opens the category at index on the grid and returns its list. */
    private static RecyclerView category(Activity_EmoticonGrid grid, int index) {
        // Layout comes first because getChildAt returns null until the GridView has laid out its
        // children, and the click needs the real tile view.
        layout(grid.mGridView);
        grid.mGridView.performItemClick(grid.mGridView.getChildAt(index), index, 0);
        return grid.mRecyclerView;
    }

    /**
     * Robolectric does not lay views out through a real window, so the view is measured and laid
     * out at an exact 1080 by 1920 pixels; only rows that fit in this area get bound view holders.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static View row(RecyclerView list, int position) {
        layout(list);
        // Laying out binds the visible holders first; for a position outside the laid-out area
        // findViewHolderForAdapterPosition gives null and this line throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String clipboard() {
        // Throws if nothing was ever copied, so a copy button that did nothing fails the test.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The text the app handed to the share chooser. */
    private String shared() {
        // Each call consumes one started activity from the application's queue, so shares must be
        // checked in the order they happen; the chooser's EXTRA_INTENT carries the send intent
        // whose EXTRA_TEXT is returned.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The favourites as the favourites page lists them after a new start. */
    private static List<String> favourites() {
        // A new stylishHome per call means the list comes from what the favourites page loads when
        // created, which only matches if the favourite was stored.
        RecyclerView list = chip(stylishHome(), R.id.favourite).getView().findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        // The null check on the adapter makes a page without an adapter read as an empty list
        // instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i), R.id.emoti));
        }
        return texts;
    }

    private static String emoticon(Context context, int array, int index) {
        // Expected emoticons are read from the same string-array resource the grid shows, so the
        // tests depend on array order, not on literal text.
        return context.getResources().getStringArray(array)[index];
    }

    /** The bubble's start, from the Floating chip's button, with the overlay permission as given. */
    private Activity floatingShortcut(boolean overlayHeld) {
        Activity_Home home = stylishHome();
        Fragment_Floating floating = (Fragment_Floating) chip(home, R.id.floatmenu);
        // The permission is set before the tap so it is already in place when the shortcut
        // activity runs; the assertion after follow fails if the button started any other screen.
        ShadowSettings.setCanDrawOverlays(overlayHeld);
        floating.getView().findViewById(R.id.floatingbutton).performClick();
        Activity shortcut = AppStart.follow(home);
        assertEquals(Activity_FloatingStylishOpenShortCut.class, shortcut.getClass());
        return shortcut;
    }

    private static MotionEvent touch(int action, float x, float y) {
        // Down time and event time are both now, with meta state 0; x and y are relative to the
        // view the event is dispatched to.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    // ---- one test a job

    @Test
    public void e10_emoticonCopiedSharedStyledAndMadeFavourite() {
        // The grid must list eight categories, the first labelled Happy with an image, before the
        // Happy category at index 0 is opened.
        Activity_EmoticonGrid grid = emoticons(stylishHome());
        layout(grid.mGridView);
        View tile = grid.mGridView.getChildAt(0);
        assertEquals(8, grid.mGridView.getCount());
        assertEquals("Happy", text(tile, R.id.name));
        assertNotNull(((ImageView) tile.findViewById(R.id.image)).getDrawable());

        View row = row(category(grid, 0), 0);
        // Category 0 is Happy, so row 0 must show the first entry of emoticons_happy and the title
        // must switch to Happy.
        String smile = emoticon(grid, R.array.emoticons_happy, 0);
        assertEquals("Happy", grid.mTitle.getText().toString());
        assertEquals(smile, text(row, R.id.emoti));
        // Copy both fills the clipboard and shows the text_copied toast; share must then wrap the
        // same emoticon in a chooser.
        row.findViewById(R.id.copy2).performClick();
        assertEquals(smile, clipboard());
        assertEquals(grid.getString(R.string.text_copied), ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.btn_share2).performClick();
        assertEquals(smile, shared());
        // Tapping the row itself (root1) opens the style sheet dialog; getRootView of its text
        // reaches the dialog's decor so the text helper can look the id up there.
        row.findViewById(R.id.root1).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(smile, text(sheet.findViewById(R.id.style_sheet_text).getRootView(), R.id.style_sheet_text));

        // The heart's tag turns red once marked, and the emoticon must be the only stored
        // favourite.
        row.findViewById(R.id.favBtn).performClick();
        assertEquals("red", row.findViewById(R.id.favBtn).getTag());
        assertEquals(Collections.singletonList(smile), favourites());

        // Back from an open category returns to the grid: the GridView shows again and the list
        // hides, rather than the activity closing.
        grid.onBackPressed();
        assertEquals(View.VISIBLE, grid.mGridView.getVisibility());
        assertEquals(View.GONE, grid.mRecyclerView.getVisibility());
    }

    @Test
    public void e11_favouriteListedAfterRestartCopiedSharedAndRemoved() {
        Activity_EmoticonGrid grid = emoticons(stylishHome());
        // Category 1 row 2 is the third love emoticon; it is marked in the grid, then favourites
        // open from a fresh home so the row must come from storage.
        String love = emoticon(grid, R.array.emoticons_love, 2);
        row(category(grid, 1), 2).findViewById(R.id.favBtn).performClick();

        Fragment_Favourite favourite = (Fragment_Favourite) chip(stylishHome(), R.id.favourite);
        View page = favourite.getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // nofavtext is hidden as soon as one favourite exists.
        assertEquals(View.GONE, page.findViewById(R.id.nofavtext).getVisibility());
        View row = row(list, 0);
        assertEquals(love, text(row, R.id.emoti));
        row.findViewById(R.id.copy2).performClick();
        assertEquals(love, clipboard());
        row.findViewById(R.id.btn_share2).performClick();
        assertEquals(love, shared());

        // Tapping the heart on the favourites page drops the row from the adapter at once and from
        // storage, as the fresh load in favourites() then shows.
        row.findViewById(R.id.favBtn).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(Collections.emptyList(), favourites());
    }

    @Test
    public void e12_bubbleStartedAndItsPanelRowCopied() {
        // With overlay permission held the shortcut finishes straight away and starts
        // FloatingView; Robolectric only records the start, so the service is built from that
        // captured intent.
        Activity shortcut = floatingShortcut(true);
        assertTrue(shortcut.isFinishing());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(FloatingView.class.getName(), start.getComponent().getClassName());
        // startCommand(0, 1) delivers the intent with flags 0 and start id 1; after it the panel
        // must be open and its root visible.
        FloatingView bubble = Robolectric.buildService(FloatingView.class, start).create().startCommand(0, 1).get();
        assertTrue(bubble.isViewOpen);
        assertEquals(View.VISIBLE, bubble.rootView.getVisibility());

        // Typing restyles all fifteen rows: row 0 writes each letter and digit in bold, and row 12
        // adds a combining stroke after every character except the space.
        bubble.mEditText.setText("Hi 5");
        RecyclerView list = bubble.rootView.findViewById(R.id.floating_recycler);
        assertEquals(15, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("𝐇𝐢 𝟓", text(row, R.id.txt_result));
        // The row's copy button puts exactly the styled text, not the typed input, on the
        // clipboard.
        row.findViewById(R.id.btn_copy).performClick();
        assertEquals("𝐇𝐢 𝟓", clipboard());
        assertEquals("H̶i̶ 5̶", text(row(list, 12), R.id.txt_result));
    }

    @Test
    public void e13_selectedTextStyledAndReturned() {
        // Builds the intent another app sends for an action on selected text; exactly one activity
        // of this app must answer it, and that resolved class is the one launched.
        Intent select = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT, "Hello");
        List<ResolveInfo> handlers = app.getPackageManager().queryIntentActivities(select, 0);
        assertEquals(1, handlers.size());
        select.setClassName(app, handlers.get(0).activityInfo.name);
        // setup runs create, start and resume, so the list is already filled from
        // EXTRA_PROCESS_TEXT when read.
        Activity_StylishProcessText styler = Robolectric.buildActivity(Activity_StylishProcessText.class, select).setup().get();

        RecyclerView list = styler.findViewById(R.id.process_text_recycler);
        assertEquals(15, list.getAdapter().getItemCount());
        // Row 6 is the double-struck style; tapping the row copies it, finishes the screen and
        // returns RESULT_OK with the styled text in EXTRA_PROCESS_TEXT, which is how Android
        // passes the replacement back to the calling app.
        View row = row(list, 6);
        assertEquals("ℍ𝕖𝕝𝕝𝕠", text(row, R.id.txt_result));
        row.performClick();
        assertEquals("ℍ𝕖𝕝𝕝𝕠", clipboard());
        assertTrue(styler.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(styler).getResultCode());
        assertEquals("ℍ𝕖𝕝𝕝𝕠", shadowOf(styler).getResultIntent().getStringExtra(Intent.EXTRA_PROCESS_TEXT));
    }

    // ---- the rules the jobs rest on

    @Test
    public void favouriteToggling_keepsOrder_survivesRestart_andOneRemovalKeepsTheRest() {
        // Works in the Sad category at index 2: one heart tapped twice must end grey and leave
        // nothing stored.
        Activity_EmoticonGrid grid = emoticons(stylishHome());
        RecyclerView sad = category(grid, 2);
        View heart = row(sad, 0).findViewById(R.id.favBtn);
        heart.performClick();
        heart.performClick();
        assertEquals("grey", heart.getTag());
        assertEquals(Collections.emptyList(), favourites());
        // Marking row 3 before row 1 must store them in tap order (t3, then t1), not in list
        // order.
        row(sad, 3).findViewById(R.id.favBtn).performClick();
        row(sad, 1).findViewById(R.id.favBtn).performClick();
        String t3 = emoticon(grid, R.array.emoticons_sad, 3);
        String t1 = emoticon(grid, R.array.emoticons_sad, 1);
        assertEquals(Arrays.asList(t3, t1), favourites());

        // Started again, the grid shows the stored favourites filled, the others not.
        Activity_Home again = stylishHome();
        // A fresh grid is laid out again, so the bound holders show hearts coloured from storage
        // rather than from the earlier screen.
        RecyclerView list = category(emoticons(again), 2);
        assertEquals("red", row(list, 3).findViewById(R.id.favBtn).getTag());
        assertEquals("red", row(list, 1).findViewById(R.id.favBtn).getTag());
        assertEquals("grey", row(list, 0).findViewById(R.id.favBtn).getTag());

        // The favourites list drops only the row whose heart was tapped.
        Fragment_Favourite favourite = (Fragment_Favourite) chip(again, R.id.favourite);
        RecyclerView favList = favourite.getView().findViewById(R.id.recyclerView);
        // Removing the first favourite (t3) must move t1 to position 0, leave a count of one and
        // keep nofavtext hidden, and storage must hold only t1.
        row(favList, 0).findViewById(R.id.favBtn).performClick();
        assertEquals(t1, text(row(favList, 0), R.id.emoti));
        assertEquals(1, favList.getAdapter().getItemCount());
        assertEquals(View.GONE, favourite.getView().findViewById(R.id.nofavtext).getVisibility());
        assertEquals(Collections.singletonList(t1), favourites());
    }

    @Test
    public void noFavouritesShowsTheEmptyText() {
        // Robolectric gives every test empty app storage, so a fresh app has no favourites and
        // shows the empty text.
        Fragment_Favourite favourite = (Fragment_Favourite) chip(stylishHome(), R.id.favourite);
        assertEquals(View.VISIBLE, favourite.getView().findViewById(R.id.nofavtext).getVisibility());
    }

    @Test
    public void overlayPermissionMissing_asksForIt_thenStartsOnlyOnceGranted() {
        // Without the permission the shortcut asks through startActivityForResult with the
        // manage-overlay settings action for this package, starts no service and stays open for
        // the result.
        Activity shortcut = floatingShortcut(false);
        Intent ask = shadowOf(shortcut).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertEquals("package:" + app.getPackageName(), ask.getDataString());
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(shortcut.isFinishing());

        // Back from the settings screen without the permission: nothing starts.
        shadowOf(shortcut).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertTrue(shortcut.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());

        // Granted there: the bubble starts with its panel open.
        Activity again = floatingShortcut(false);
        Intent ask2 = shadowOf(again).getNextStartedActivityForResult().intent;
        ShadowSettings.setCanDrawOverlays(true);
        // Settings returns RESULT_CANCELED in both runs; only the permission turned on before the
        // result makes the second run start the service with ACTION_OPEN, so the shortcut decides
        // by checking the permission again, not by the result code.
        shadowOf(again).receiveResult(ask2, Activity.RESULT_CANCELED, null);
        assertEquals(FloatingView.ACTION_OPEN, shadowOf(app).getNextStartedService().getAction());
        assertTrue(again.isFinishing());
    }

    @Test
    public void bubble_touchOutsideClosesPanelButNotOnIt_dragToDeleteStops() {
        // Built without startCommand, so the service starts with its panel closed.
        FloatingView bubble = Robolectric.buildService(FloatingView.class).create().get();
        assertFalse(bubble.isViewOpen);
        // A tap on the bubble opens the panel; the bubble hides once the panel has faded in.
        bubble.inactiveButton.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 130));
        // Down and up at the same point with no move between count as a tap and open the panel at
        // once.
        bubble.inactiveButton.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 130));
        assertTrue(bubble.isViewOpen);
        // The button turns INVISIBLE only after the 300 ms fade-in has been run on the looper.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, bubble.inactiveButton.getVisibility());
        // A touch on the panel keeps it open; one on the root outside it closes it, and the root
        // is GONE once the 300 ms fade-out has run.
        bubble.mPanel.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        assertTrue(bubble.isViewOpen);
        bubble.rootView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1));
        assertFalse(bubble.isViewOpen);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, bubble.rootView.getVisibility());

        // A drag shows the delete target rising into place; dropped away from it, the bubble stays.
        bubble.inactiveButton.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 130));
        // Moving to x 200 makes it a drag: the delete window shows at once, and its icon holder
        // slides to translation 0 within 300 ms, checked to half a pixel.
        bubble.inactiveButton.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 130));
        assertEquals(View.VISIBLE, bubble.mDeleteWindow.getVisibility());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(0f, bubble.deleteIconHolder.getTranslationY(), 0.5f);
        // Released away from the target, the delete window hides and the service has not stopped
        // itself.
        bubble.inactiveButton.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 200, 130));
        assertEquals(View.GONE, bubble.mDeleteWindow.getVisibility());
        assertFalse(shadowOf(bubble).isStoppedBySelf());

        // Dropped on the delete target, the bubble's service stops.
        int[] target = new int[2];
        // The move needed puts the bubble's centre on the delete icon's centre: each view's screen
        // position plus half its size. For a target at (500, 1700), 100 by 100, and a bubble at
        // (0, 120), 60 by 60, dx = 500 + 50 − 0 − 30 = 520 and dy = 1700 + 50 − 120 − 30 = 1600.
        bubble.deleteIconHolder.getLocationOnScreen(target);
        int[] start = new int[2];
        bubble.inactiveButton.getLocationOnScreen(start);
        float dx = target[0] + bubble.deleteIconHolder.getWidth() / 2f - start[0] - bubble.inactiveButton.getWidth() / 2f;
        float dy = target[1] + bubble.deleteIconHolder.getHeight() / 2f - start[1] - bubble.inactiveButton.getHeight() / 2f;
        bubble.inactiveButton.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 130));
        bubble.inactiveButton.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10 + dx, 130 + dy));
        // Held there, the bubble's window is moved and the next move measures it in place.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        bubble.inactiveButton.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10 + dx, 130 + dy));
        bubble.inactiveButton.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10 + dx, 130 + dy));
        // Released over the target, the service stops itself, which the shadow records.
        assertTrue(shadowOf(bubble).isStoppedBySelf());
    }
}
