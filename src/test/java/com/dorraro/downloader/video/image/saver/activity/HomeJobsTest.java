/*
 * Robolectric tests that drive the app's home screen, its bottom tabs, the tools page, direct
 * chat, the web page screen, settings, feedback and the exit screen, checking the views, dialogs,
 * toasts and intents each tap produces. Most tests open the home activity through the home()
 * helper, tap views by id with click(), which then drains the main looper, and read the next
 * started intent from the application shadow with next() or assertOpens(). Tests that need network
 * answers first start a local server with AppApiPart or their own handlers, then start the
 * activity, then poll with waitFor() or settle() because those answers arrive off the main thread.
 * The package manager shadow is filled in per test with install() so that intents for other apps
 * resolve.
 */
package com.dorraro.downloader.video.image.saver.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dorraro.downloader.video.image.saver.AppStart;
import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.activity.Activity_Help;
import com.dorraro.downloader.video.image.saver.ad_text.activity.Activity_Home;
import com.dorraro.downloader.video.image.saver.fragments.Instagram_Main_Activity;
import com.dorraro.downloader.video.image.saver.utils.Utilities;
import com.dorraro.downloader.video.image.saver.wclearcatch.WClearCatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.countrypicker.CountryDialog;
import standin.AppApiPart;
import standin.StandInServer;

/** Jobs A3–A12: home, tabs, game tile, exit, tools, direct chat, WhatsApp Web, settings, feedback. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Shared by the instance helpers to reach the application shadow and its package manager; each
     * test gets a fresh instance.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    // ---- helpers

    private static Activity_StatusSaver home() {
        // Storage is granted before the start so the home screen does not stop at a permission
        // request; tests that need a denial revoke it afterwards.
        AppStart.grantStorage();
        return (Activity_StatusSaver) AppStart.start();
    }

    /**
     * Every tap drains the main looper, so work the click posts, such as a fragment change or an
     * activity start, is done before the next assertion.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Presses and releases the back key. */
    private static void back(Activity activity) {
        // Both halves of the key press are sent because the activity reacts to the complete press,
        // not to the down event alone.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Runs only tasks already due on the main looper and does not advance the clock; delayed work
     * needs ShadowLooper.idleMainLooper with a duration, as in exit().
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls the condition every 30 ms for up to 10 seconds, idling the main looper each round so
     * answers posted from background threads are applied; past the deadline the assertTrue fails
     * with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(30);
            idle();
        }
    }

    /** Lets answers already on their way arrive. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of 30 ms, about 600 ms in all, with the looper drained each round. Used
        // before checking that something did not happen, where there is no condition to wait for.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(30);
            idle();
        }
    }

    /**
     * Pops the next intent started through the application, or returns null when none is left, so
     * each intent can be checked only once and in the order it was started.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Checks the class name of the intent's component, so it only fits explicit intents; an
     * implicit intent with no component would throw here.
     */
    private void assertOpens(Class<?> type) {
        Intent intent = next();
        assertNotNull("nothing started, wanted " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /** Opens the activity the app started last, and checks its type. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // The type check makes a test fail early, with both classes named, when a tap starts a
        // different screen than expected.
        Activity next = AppStart.follow(from);
        assertEquals(type, next.getClass());
        return (T) next;
    }

    private static boolean selected(Activity activity, int id) {
        // The cast needs the icon's drawable to be a GradientDrawable; anything else throws
        // ClassCastException rather than returning false.
        GradientDrawable icon = (GradientDrawable) ((ImageView) activity.findViewById(id)).getDrawable();
        // A tab counts as selected only when the solid colour of its icon equals this exact value;
        // any other colour, including a tinted variant, reads as not selected.
        return icon.getColor().getDefaultColor() == 0xFF075E54;
    }

    /**
     * Returns the shown text as a plain String so it can be compared with assertEquals.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, without key events, which is enough for code that reads the field
     * when a button is tapped.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Installs an app whose activity takes the intents of the filter. */
    private ComponentName install(String pkg, IntentFilter filter) {
        // The activity is registered before its filter, because the shadow attaches the filter to
        // an activity it already knows; the component is named pkg plus ".Main", so com.whatsapp
        // gives com.whatsapp.Main.
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        pm.addIntentFilterForActivity(main, filter);
        return main;
    }

    /**
     * Builds a VIEW filter with DEFAULT and BROWSABLE categories, matching what implicit link
     * intents carry when the app starts them.
     */
    private static IntentFilter view(String scheme, String host) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme(scheme);
        // With a null host the filter matches every host of the scheme, as a general browser
        // would; a host narrows it, as for api.whatsapp.com in the direct chat tests.
        if (host != null) {
            filter.addDataAuthority(host, null);
        }
        return filter;
    }

    /**
     * Builds the game entry served to the home screen; the keys, including "flage", must match
     * exactly what the app reads, and the flag decides whether the tile is shown.
     */
    private static Map<String, Object> game(boolean flag, String url, String title) {
        Map<String, Object> data = new HashMap<>();
        data.put("flage", flag);
        data.put("url", url);
        data.put("title", title);
        return data;
    }

    private static File media() throws Exception {
        // A new temporary folder each call, so image files from one test never reach another.
        File dir = Files.createTempDirectory("media").toFile();
        // A 1x1 GIF for the game tile's picture.
        byte[] gif = {71, 73, 70, 56, 57, 97, 1, 0, 1, 0, -128, 0, 0, 0, 0, 0, -1, -1, -1, 33, -7, 4, 1, 0, 0, 0, 0,
                44, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 68, 1, 0, 59};
        // Saved as tile.gif so the entries' image url, which ends in /media/tile.gif, finds a
        // picture.
        Files.write(new File(dir, "tile.gif").toPath(), gif);
        return dir;
    }

    private static Activity_StatusSaver homeWithGame(Map<String, Object> game) throws Exception {
        // The server is started before the home screen, so the game request sent during start-up
        // already finds an answer.
        new AppApiPart(game, "thanks").on(StandInServer.start(media()));
        Activity_StatusSaver home = home();
        // Returns only once the tile is visible, so callers can read the title or tap it at once.
        waitFor(() -> home.ll_game.getVisibility() == View.VISIBLE);
        return home;
    }

    /** Serves the game entry and counts the requests for it. */
    private static AtomicInteger countGameRequests(Map<String, Object> game) throws Exception {
        // The empty string is the feedback answer, which these tests do not use.
        AppApiPart api = new AppApiPart(game, "");
        AtomicInteger asked = new AtomicInteger();
        // Only requests to GAME_HOST go through this handler; the counter rises after api.handle
        // returns, so a count of 1 means one answer has already been written.
        StandInServer.start(media()).part(AppApiPart.GAME_HOST, exchange -> {
            api.handle(exchange);
            asked.incrementAndGet();
        });
        return asked;
    }

    private Setting_Activity settings() {
        Activity_StatusSaver home = home();
        // Settings is reached the way a user would reach it, from the home screen's settings
        // button, not by starting it directly.
        click(home, R.id.btn_setting);
        return follow(home, Setting_Activity.class);
    }

    private Exit_Activity exit() {
        Activity_StatusSaver home = home();
        back(home);
        // The first back press on the home page opens a loading dialog instead of leaving at once.
        assertTrue(home.dialog.isShowing());
        // Moves the main looper clock on two seconds so the delayed start of the exit screen runs;
        // a plain idle() would leave it pending.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return follow(home, Exit_Activity.class);
    }

    /**
     * The fragment is read back from the frmlayll container after the tab tap, so callers get the
     * page that is actually attached.
     */
    private Fragment_Tools tools(Activity_StatusSaver home) {
        click(home, R.id.btn_b_status);
        return (Fragment_Tools) home.getSupportFragmentManager().findFragmentById(R.id.frmlayll);
    }

    private DirectChat directChat() {
        Activity_StatusSaver home = home();
        // The tap goes to a view inside the tools fragment's layout, so the fragment must already
        // be attached, which tools() ensures by clicking its tab first.
        tools(home).getView().findViewById(R.id.btn_directchat).performClick();
        return follow(home, DirectChat.class);
    }

    // ---- one test a job
    @Test
    public void a3_homeShortcutsOpenTheirScreens() {
        Activity_StatusSaver home = home();
        // Each shortcut is checked straight after its own tap, because next() takes intents in the
        // order they were started.
        click(home, R.id.whatsapp);
        assertOpens(MainActivity.class);
        click(home, R.id.insta);
        assertOpens(Instagram_Main_Activity.class);
        click(home, R.id.facebook);
        assertOpens(Main_Facebook_Activity.class);
        click(home, R.id.btn_setting);
        assertOpens(Setting_Activity.class);

        // The launcher is added only now, so the earlier taps cannot resolve to it; the intent's
        // component must be exactly the installed launcher.
        ComponentName whatsApp = AppStart.installLauncher("com.whatsapp");
        click(home, R.id.btn_whatsapp);
        assertEquals(whatsApp, next().getComponent());
    }

    @Test
    public void a4_bottomTabsSwitchPagesAndBackReturnsHome() {
        Activity_StatusSaver home = home();
        assertTrue(selected(home, R.id.btn_b_home));
        // Ends on the tools tab a second time, so switching back to a page that was already shown
        // is tested as well as a first visit.
        Object[][] tabs = {{R.id.btn_b_status, Fragment_Tools.class}, {R.id.btn_b_downloads, CreationFragment.class},
                {R.id.btn_b_addtxt, AddTextFragment.class}, {R.id.btn_b_status, Fragment_Tools.class}};
        for (Object[] tab : tabs) {
            click(home, (Integer) tab[0]);
            Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.frmlayll);
            assertEquals(tab[1], page.getClass());
            assertTrue(page.isVisible());
            assertEquals(View.GONE, home.ll_home.getVisibility());
            // After each tab tap exactly one icon is selected, the one just tapped.
            for (int icon : new int[]{R.id.btn_b_home, R.id.btn_b_status, R.id.btn_b_downloads, R.id.btn_b_addtxt}) {
                assertEquals(icon == (Integer) tab[0], selected(home, icon));
            }
        }
        click(home, R.id.btn_b_home);
        assertEquals(View.VISIBLE, home.ll_home.getVisibility());
        click(home, R.id.btn_b_downloads);

        // From the downloads page, back returns to the home page instead of leaving: the fragment
        // container is hidden, the home icon selected again, and no exit dialog exists yet.
        back(home);
        assertEquals(View.VISIBLE, home.ll_home.getVisibility());
        assertEquals(View.GONE, home.frmlay.getVisibility());
        assertTrue(selected(home, R.id.btn_b_home));
        assertFalse(selected(home, R.id.btn_b_downloads));
        assertNull(home.dialog);
        // Only a back press on the home page itself opens the exit flow.
        back(home);
        assertTrue(home.dialog.isShowing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertOpens(Exit_Activity.class);
    }

    @Test
    public void a5_gameTileShowsTheEntryAndOpensTheFixedPageInACustomTab() throws Exception {
        Activity_StatusSaver home = homeWithGame(game(true, "http://statusapp.example/media/tile.gif", "Play now"));
        assertEquals("Play now", text(home, R.id.txt_game));
        waitFor(() -> ((ImageView) home.findViewById(R.id.img_game)).getDrawable() != null);

        // The browser handles both http and https and offers a custom tabs service; with all three
        // in place the tap becomes a custom tab intent aimed at that browser package with a
        // session extra, while the fixed page opens whatever url the entry held.
        ComponentName browser = install("org.browser", view("https", null));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, view("http", null));
        ComponentName tabs = new ComponentName("org.browser", "org.browser.Tabs");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(tabs);
        shadowOf(app.getPackageManager()).addIntentFilterForService(tabs,
                new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        click(home, R.id.ll_game);
        Intent tab = next();
        assertEquals(Uri.parse("https://751.win.qureka.com/"), tab.getData());
        assertEquals("org.browser", tab.getPackage());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void a6_backOnHomeShowsLoadingThenExitScreen() {
        // rateStat reacts as soon as the rating changes: five stars show "Awesome", open the store
        // page for this package and save "rates" as true.
        Exit_Activity exit = exit();
        exit.rateStat.setRating(5);
        assertEquals("Awesome", text(exit, R.id.resultrate));
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()), next().getData());
        assertTrue(exit.sharedPreferences.getBoolean("rates", false));

        click(exit, R.id.no);
        assertTrue(exit.isFinishing());
        // A second exit flow in the same test reads the saved "rates" flag, so the star row stays
        // hidden once a rating was given.
        Exit_Activity again = exit();
        assertEquals(View.GONE, again.ll_star.getVisibility());
        click(again, R.id.exit);
        assertTrue(again.isFinishing());
    }

    @Test
    public void a7_toolsTabOpensEachTool() {
        Activity_StatusSaver home = home();
        View page = tools(home).getView();
        // buttons and screens are paired by index; each tap must start exactly its screen before
        // the next tap.
        int[] buttons = {R.id.btn_clearcache, R.id.btn_wweb, R.id.btn_directchat, R.id.btn_styfont};
        Class<?>[] screens = {WClearCatchActivity.class, WhatsAppWeb.class, DirectChat.class, Activity_Home.class};
        for (int i = 0; i < buttons.length; i++) {
            page.findViewById(buttons[i]).performClick();
            assertOpens(screens[i]);
        }
    }

    @Test
    public void a8_directChatSendsTheNumberAndMessageToWhatsApp() {
        // Both packages answer api.whatsapp.com links, so each send button can resolve, and the
        // test can tell them apart by the package each intent names.
        install("com.whatsapp", view("https", "api.whatsapp.com"));
        install("com.whatsapp.w4b", view("https", "api.whatsapp.com"));
        DirectChat chat = directChat();

        chat.ccp.performClick();
        CountryDialog picker = chat.ccp.countryDialog;
        assertTrue(picker.isShowing());
        // The search "tanz" leaves Tanzania as the first filtered row, and tapping row 0 picks it
        // and closes the dialog.
        picker.searchEdit.setText("tanz");
        ListView list = picker.countryListView;
        assertEquals("Tanzania", picker.filteredCountries.get(0).countryName);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertFalse(picker.isShowing());

        // With Tanzania picked, "7700900123" is sent as phone=2557700900123, the country code put
        // before the number, and "hi & bye" is form-encoded as hi+%26+bye.
        type(chat, R.id.phonefield, "7700900123");
        type(chat, R.id.et_textsend, "hi & bye");
        click(chat, R.id.watsapp_btn);
        Intent send = next();
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("https://api.whatsapp.com/send?phone=2557700900123&text=hi+%26+bye", send.getDataString());
        click(chat, R.id.watsappbus_btn);
        assertEquals("com.whatsapp.w4b", next().getPackage());

        // The saved contact gets the same digits with a leading plus, +2557700900123.
        click(chat, R.id.save_btn);
        Intent contact = next();
        assertEquals(ContactsContract.Intents.Insert.ACTION, contact.getAction());
        assertEquals("+2557700900123", contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        click(chat, R.id.btn_audio);
        Intent speech = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // Of the two recognised phrases the first is put in the message field, and the second is
        // ignored.
        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("see you at five", "sea you")));
        shadowOf(chat).receiveResult(speech, Activity.RESULT_OK, spoken);
        assertEquals("see you at five", text(chat, R.id.et_textsend));

        // Clear empties both the number and the message.
        click(chat, R.id.clear);
        assertEquals("", text(chat, R.id.phonefield));
        assertEquals("", text(chat, R.id.et_textsend));
    }

    @Test
    public void a9_whatsAppWebShowsThePageAndGoesBack() {
        Activity_StatusSaver home = home();
        tools(home).getView().findViewById(R.id.btn_wweb).performClick();
        WhatsAppWeb web = follow(home, WhatsAppWeb.class);
        WebView page = web.findViewById(R.id.webview);
        // The page is loaded as soon as the screen is created, and the back icon finishes the
        // screen.
        assertEquals("https://web.whatsapp.com", shadowOf(page).getLastLoadedUrl());
        click(web, R.id.iv_back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void a10_settingsEntries() {
        Setting_Activity settings = settings();
        // The whats-new and how-to-use entries each open a separate dialog with an ok button that
        // closes it.
        click(settings, R.id.whatsnew);
        Dialog news = ShadowDialog.getLatestDialog();
        assertNotNull(news.findViewById(R.id.ok));
        news.findViewById(R.id.ok).performClick();
        assertFalse(news.isShowing());
        click(settings, R.id.howtouse);
        Dialog how = ShadowDialog.getLatestDialog();
        assertTrue(how != news && how.isShowing());
        how.findViewById(R.id.ok).performClick();
        assertFalse(how.isShowing());

        // These entries start other screens or a share chooser whose text ends with this package's
        // store link.
        click(settings, R.id.howtouse_text);
        assertOpens(Activity_Help.class);
        click(settings, R.id.shareapp);
        Intent share = next();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
        click(settings, R.id.feedback);
        assertOpens(ContactUsActivity.class);

        // A four star rating submitted from the dialog closes it and opens the store page.
        click(settings, R.id.rate);
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingbar)).setRating(4);
        rate.findViewById(R.id.txt_submit).performClick();
        assertFalse(rate.isShowing());
        assertTrue(next().getDataString().startsWith("https://play.google.com/store/apps/details"));
        // Once rated, the rate entry only toasts; no new dialog appears, so the latest dialog is
        // still the old one.
        click(settings, R.id.rate);
        assertEquals("Already give rate.", ShadowToast.getTextOfLatestToast());
        assertEquals(rate, ShadowDialog.getLatestDialog());

        click(settings, R.id.back);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void a11_feedbackIsPostedAndTheAnswerShown() throws Exception {
        // The null game entry leaves the tile out of this test; the server answers feedback with
        // the message the app then shows as a toast.
        AppApiPart api = new AppApiPart(null, "Feedback received").on(StandInServer.start(media()));
        Setting_Activity settings = settings();
        click(settings, R.id.feedback);
        ContactUsActivity contact = follow(settings, ContactUsActivity.class);
        type(contact, R.id.TextTitle, "Crash");
        type(contact, R.id.TextDescription, "It stops on open");
        click(contact, R.id.SendEmail);
        // The toast appears only after the answer comes back from the server thread, hence the
        // wait.
        waitFor(() -> "Feedback received".equals(ShadowToast.getTextOfLatestToast()));
        // The first recorded feedback holds the typed fields, the package name, the version and
        // the Authorization value the app sends.
        Map<String, String> sent = api.feedbacks.get(0);
        assertEquals("Crash", sent.get("title"));
        assertEquals("It stops on open", sent.get("description"));
        assertEquals(app.getPackageName(), sent.get("package_name"));
        assertEquals("1.0", sent.get("version"));
        assertEquals("AUTH_TOKEN_PLACEHOLDER", sent.get("Authorization"));
        // After a good answer the title field is emptied and the progress view hidden.
        assertEquals("", text(contact, R.id.TextTitle));
        assertEquals(View.GONE, contact.mDialog_ll.getVisibility());
    }

    @Test
    public void a12_adsAnswerNoFillAndHomeShowsItsNoAdView() {
        Activity_StatusSaver home = home();
        // With no ad filled the ad card stays hidden and the no-data text shows in its place, and
        // the home shortcuts still start their screens.
        assertEquals(View.GONE, home.cv.getVisibility());
        assertEquals(View.VISIBLE, home.txt_nodata.getVisibility());
        click(home, R.id.whatsapp);
        assertOpens(MainActivity.class);
    }

    // ---- branches the jobs rest on

    @Test
    public void gameTileUnflaggedStaysHidden_noCustomTabsBrowserFallsBackToWebView() throws Exception {
        // The flag is false, so the answer arrives but the tile must stay hidden.
        AtomicInteger asked = countGameRequests(game(false, "http://statusapp.example/media/tile.gif", "Hidden"));
        Activity_StatusSaver home = home();
        // The wait only proves the request was answered; settle() then gives the app time to apply
        // the answer before visibility is checked.
        waitFor(() -> asked.get() == 1);
        settle();
        assertEquals(View.GONE, home.ll_game.getVisibility());

        // No browser is installed here, so without a custom tabs service the tap opens a dialog
        // whose content view holds a WebView loading the fixed page.
        Activity_StatusSaver shown = homeWithGame(game(true, "http://statusapp.example/media/tile.gif", "Play"));
        click(shown, R.id.ll_game);
        Dialog fallback = ShadowDialog.getLatestDialog();
        assertTrue(fallback.isShowing());
        WebView page = (WebView) ((ViewGroup) fallback.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://751.win.qureka.com/", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void exitRatingUpToThreeAsksForFeedbackWithoutSavingTheRating() {
        Exit_Activity exit = exit();
        // Three stars show "Superb" and open feedback instead of the store, and the rating is not
        // saved.
        exit.rateStat.setRating(3);
        assertEquals("Superb", text(exit, R.id.resultrate));
        assertOpens(ContactUsActivity.class);
        assertFalse(exit.sharedPreferences.getBoolean("rates", false));
        // The same bar set to four then opens the store page.
        exit.rateStat.setRating(4);
        assertTrue(next().getDataString().startsWith("https://play.google.com/"));
    }

    @Test
    public void settingsRatingUpToThreeOpensFeedbackAndMayBeAskedAgain() {
        Setting_Activity settings = settings();
        // A three star rating submitted from settings opens feedback, and the next tap on rate
        // opens a fresh dialog because no rating was saved.
        click(settings, R.id.rate);
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingbar)).setRating(3);
        rate.findViewById(R.id.txt_submit).performClick();
        assertOpens(ContactUsActivity.class);
        click(settings, R.id.rate);
        assertTrue(ShadowDialog.getLatestDialog() != rate);
    }

    @Test
    public void feedbackChecksTitleThenDescription_andPointsToTheStoreWhenOffline() throws Exception {
        // The feedback server drops the connection unanswered, as when offline.
        StandInServer.start(media()).part(AppApiPart.FEEDBACK_HOST, exchange -> { });
        Setting_Activity settings = settings();
        click(settings, R.id.feedback);
        ContactUsActivity contact = follow(settings, ContactUsActivity.class);
        // Checks run in order: with both fields empty only the title message shows, and with a
        // title only the description message shows; neither sends or shows the progress.
        click(contact, R.id.SendEmail);
        assertEquals(contact.getString(R.string.TITLE_TEXT_SET_PRE_CONDITION), ShadowToast.getTextOfLatestToast());
        type(contact, R.id.TextTitle, "Idea");
        click(contact, R.id.SendEmail);
        assertEquals(contact.getString(R.string.DESCRIPTION_TEXT_SET_PRE_CONDITION), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, contact.mDialog_ll.getVisibility());

        type(contact, R.id.TextDescription, "Dark mode");
        // Checked before the main thread runs again: the dropped request may fail at once.
        contact.findViewById(R.id.SendEmail).performClick();
        // The progress view is visible at once, before any answer, and is hidden again when the
        // request fails.
        assertEquals(View.VISIBLE, contact.mDialog_ll.getVisibility());
        waitFor(() -> "Please send feedback in playstore".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, contact.mDialog_ll.getVisibility());
        // A failed send keeps the typed description, so the user can send again unchanged.
        assertEquals("Dark mode", text(contact, R.id.TextDescription));
        // A second tap after the failure sends again.
        contact.findViewById(R.id.SendEmail).performClick();
        // The progress shows again, proving a failure leaves the button working.
        assertEquals(View.VISIBLE, contact.mDialog_ll.getVisibility());
        waitFor(() -> contact.mDialog_ll.getVisibility() == View.GONE);
    }

    @Test
    public void feedbackRefusedHidesTheProgressAndMayBeSentAgain() throws Exception {
        // The first feedback gets a server error, the next a 200 answer with status false.
        AtomicInteger asked = new AtomicInteger();
        // A 500 reply and a 200 reply with status false must both end with the progress hidden and
        // the form kept.
        StandInServer.start(media()).part(AppApiPart.FEEDBACK_HOST, exchange -> {
            if (asked.incrementAndGet() == 1) {
                StandInServer.answer(exchange, 500, new byte[0]);
            } else {
                StandInServer.answer(exchange, 200, "{\"status\":false,\"message\":\"Try later\"}");
            }
        });
        Setting_Activity settings = settings();
        click(settings, R.id.feedback);
        ContactUsActivity contact = follow(settings, ContactUsActivity.class);
        type(contact, R.id.TextTitle, "Idea");
        type(contact, R.id.TextDescription, "Dark mode");
        for (int sent = 1; sent <= 2; sent++) {
            click(contact, R.id.SendEmail);
            // A copy of the loop counter, because the lambda may only read effectively final
            // variables.
            int expected = sent;
            // Waits for this request to be counted and the progress hidden, so the second tap
            // follows the first answer.
            waitFor(() -> asked.get() == expected && contact.mDialog_ll.getVisibility() == View.GONE);
        }
        assertEquals("Dark mode", text(contact, R.id.TextDescription));
    }

    @Test
    public void directChatEmptyNumberToastsOnSendAndAlertsOnSave() {
        DirectChat chat = directChat();
        // With no number, send only toasts and save only shows an alert; next() staying null shows
        // neither starts an activity.
        click(chat, R.id.watsapp_btn);
        assertEquals("Enter Number", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        click(chat, R.id.save_btn);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertNull(next());
    }

    @Test
    public void directChatNumberWithALeadingZeroKeepsTheZerosAfterADash() {
        install("com.whatsapp", view("https", "api.whatsapp.com"));
        DirectChat chat = directChat();
        // The leading zero is dropped and the number follows the country code; the dash and the
        // later zero are kept, so "0712-034567" is sent as the code plus 712-034567 with an empty
        // text.
        type(chat, R.id.phonefield, "0712-034567");
        click(chat, R.id.watsapp_btn);
        assertEquals("https://api.whatsapp.com/send?phone=" + chat.ccp.getSelectedCountryCode() + "712-034567&text=",
                next().getDataString());
    }

    @Test
    public void toolsClearCacheAfterADenialAsksForStorageAgain() {
        Activity_StatusSaver home = home();
        Fragment_Tools tools = tools(home);
        // The fragment's own permission list is denied and a rationale allowed, so the tap
        // requests the same permissions again instead of opening app settings.
        shadowOf(app).denyPermissions(tools.permissions);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(tools.permissions[0], true);
        tools.getView().findViewById(R.id.btn_clearcache).performClick();
        idle();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().getAction());
        assertArrayEquals(tools.permissions, shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void offlineHomeAsksForNoGame_toolsWithoutStorageOpenAppSettings() throws Exception {
        AtomicInteger asked = countGameRequests(game(true, "http://statusapp.example/media/tile.gif", "Play"));
        // With no active network the home screen sends no game request at all, so the count stays
        // 0 and the tile hidden.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity_StatusSaver home = home();
        settle();
        assertEquals(0, asked.get());
        assertEquals(View.GONE, home.ll_game.getVisibility());

        // Storage denied with no rationale set sends the tap to this app's details page in system
        // settings.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tools(home).getView().findViewById(R.id.btn_clearcache).performClick();
        Intent settings = next();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void whatsAppButtonToastsWhenWhatsAppIsMissing() {
        Activity_StatusSaver home = home();
        // Starting an intent that resolves to nothing now fails, and with no launcher for the
        // package installed the tap ends in the toast.
        shadowOf(app).checkActivities(true);
        click(home, R.id.btn_whatsapp);
        assertEquals("Whatsapp not found", ShadowToast.getTextOfLatestToast());
    }
}
