/*
 * Exercises the add-text tools end to end under Robolectric: the start screen's add-text tab hosts
 * a stylish-text home page whose tiles open each tool inside Activity_Show, and the tests type
 * input, read the styled rows and check copy, share and style-sheet actions. open keeps the tab's
 * home page in menu across calls and builds Activity_Show from the intent each tile starts,
 * storing it in show so tool() can find the fragment in show_container. All started activities go
 * through one queue on the application, so each next() or shared() call consumes one intent and
 * the order of taps and reads matters. idle runs after each click or edit so posted fragment
 * commits and list updates are visible before assertions.
 */
package com.dorraro.downloader.video.image.saver.ad_text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.downloader.video.image.saver.AppStart;
import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.activity.Activity_StatusSaver;
import com.dorraro.downloader.video.image.saver.activity.AddTextFragment;
import com.dorraro.downloader.video.image.saver.activity.Fragment_Tools;
import com.dorraro.downloader.video.image.saver.ad_text.activity.Activity_EmoticonGrid;
import com.dorraro.downloader.video.image.saver.ad_text.activity.Activity_Help;
import com.dorraro.downloader.video.image.saver.ad_text.activity.Activity_Home;
import com.dorraro.downloader.video.image.saver.ad_text.activity.Activity_Show;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Decoration;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Emoji;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_EmojiSheet;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Favourite;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Floating;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Font;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Glitch;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_NumberStyle;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_ProName;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Repeat;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_StylishText;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_TextDesign;
import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_TextPlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Jobs E1–E9: the stylish-text menu, its hosts and the text tools. */
@RunWith(RobolectricTestRunner.class)
public class StylishTextJobsTest {
    /**
     * The application whose clipboard and queue of started activities the copy and share checks
     * read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The Activity_Show that open built last; tool() and the title checks read from it.
     */
    private Activity_Show show;
    /**
     * The add-text tab's home page, found once and reused so one test can open several tools from
     * the same menu.
     */
    private Fragment menu;

    // ---- helpers

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View root, int id) {
        // Idling after the click lets anything the click posts run before the caller checks.
        root.findViewById(id).performClick();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        idle();
    }

    private Intent next() {
        // Pops the next recorded activity intent, or null if none was started.
        return shadowOf(app).getNextStartedActivity();
    }

    private String clip() {
        // Throws if nothing was ever copied, so a copy that did nothing fails the test.
        return app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The text the app last handed to the share chooser. */
    private String shared() {
        Intent chooser = next();
        // The share must be a chooser wrapping a plain-text ACTION_SEND; the wrapped EXTRA_TEXT is
        // returned.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private static View row(RecyclerView list, int position) {
        // The idle lets a pending adapter update bind its rows first; the assertion names the
        // position when no bound holder exists.
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Home's add-text tab: the AddTextFragment. */
    private static AddTextFragment addTextTab() {
        // Starts the app with storage granted and switches to the add-text tab; the cast fails if
        // frmlayll then holds any other fragment.
        AppStart.grantStorage();
        Activity_StatusSaver home = (Activity_StatusSaver) AppStart.start();
        click(home.getWindow().getDecorView(), R.id.btn_b_addtxt);
        return (AddTextFragment) home.getSupportFragmentManager().findFragmentById(R.id.frmlayll);
    }

    private static Fragment page(FragmentManager fm) {
        return fm.findFragmentById(R.id.container);
    }

    /** Opens the tool of a tile of the add-text tab's home page in Activity_Show. */
    private <T extends Fragment> T open(int tile, Class<T> type) {
        // The first call starts the app and finds the tab's home page; later calls skip that and
        // only tap another tile.
        if (menu == null) {
            menu = page(addTextTab().getChildFragmentManager());
        }
        click(menu.requireView(), tile);
        // The tile only records a started intent under Robolectric, so Activity_Show is built from
        // it here and kept in show.
        show = Robolectric.buildActivity(Activity_Show.class, next()).setup().get();
        idle();
        // type.cast throws if the tile opened a different tool.
        return type.cast(tool());
    }

    private Fragment tool() {
        return show.getSupportFragmentManager().findFragmentById(R.id.show_container);
    }

    private Dialog sheet() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Taps a row, checks the style sheet shows its text, copies and shares it, and closes it. */
    private void styleSheetOf(View row, String expected) {
        row.performClick();
        idle();
        Dialog style = sheet();
        View root = style.getWindow().getDecorView();
        assertEquals(expected, text(root, R.id.style_sheet_text));
        // Copy and share each act on the sheet's own text, and share pops the next started intent,
        // so these steps run in this order before the sheet is closed.
        click(root, R.id.style_sheet_copy);
        assertEquals(expected, clip());
        click(root, R.id.style_sheet_share);
        assertEquals(expected, shared());
        click(root, R.id.style_sheet_close);
        assertFalse(style.isShowing());
    }

    /** Checks a row's copy and share buttons hand on the row's text. */
    private void copyAndShare(View row, int copy, int share, String expected) {
        click(row, copy);
        assertEquals(expected, clip());
        // A literal toast text is compared, so any change to the copied message breaks every
        // caller.
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        click(row, share);
        assertEquals(expected, shared());
    }

    // ---- jobs

    @Test
    public void e1_addTextTabShowsHomeAndItsChipBarSwitchesPagesAndOpensHelp() {
        AddTextFragment tab = addTextTab();
        FragmentManager pages = tab.getChildFragmentManager();
        // The tab opens on Fragment_StylishText named Home with topll hidden; Activity_Home, by
        // contrast, shows topll.
        assertTrue(page(pages) instanceof Fragment_StylishText);
        assertEquals("Home", tab.mName.getText().toString());
        assertEquals(View.GONE, tab.topll.getVisibility());

        View bar = tab.mNavBar;
        // Each chip swaps the child fragment in the tab and updates mName; the Home chip brings
        // back the stylish-text page.
        click(bar, R.id.favourite);
        assertTrue(page(pages) instanceof Fragment_Favourite);
        assertEquals("Favourite", tab.mName.getText().toString());
        click(bar, R.id.floatmenu);
        assertTrue(page(pages) instanceof Fragment_Floating);
        click(bar, R.id.home);
        assertTrue(page(pages) instanceof Fragment_StylishText);

        // about only has its started intent checked here: it must target Activity_Help.
        click(tab.requireView(), R.id.about);
        assertEquals(Activity_Help.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void e1_toolsButtonOpensHomeWithChipBarHelpAndBack() {
        AppStart.grantStorage();
        // The same home page reached from the tools tab runs in its own Activity_Home, built from
        // the started intent.
        Activity_StatusSaver start = (Activity_StatusSaver) AppStart.start();
        click(start.getWindow().getDecorView(), R.id.btn_b_status);
        Fragment_Tools tools = (Fragment_Tools) start.getSupportFragmentManager().findFragmentById(R.id.frmlayll);
        click(tools.requireView(), R.id.btn_styfont);
        Intent intent = next();
        assertEquals(Activity_Home.class.getName(), intent.getComponent().getClassName());

        Activity_Home home = Robolectric.buildActivity(Activity_Home.class, intent).setup().get();
        idle();
        FragmentManager pages = home.getSupportFragmentManager();
        assertTrue(page(pages) instanceof Fragment_StylishText);
        View root = home.getWindow().getDecorView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.topll).getVisibility());

        // The chip bar works as in the tab, with the Floating chip setting the name to Floating
        // Bubble.
        click(home.mNavBar, R.id.floatmenu);
        assertTrue(page(pages) instanceof Fragment_Floating);
        assertEquals("Floating Bubble", home.mName.getText().toString());
        click(home.mNavBar, R.id.favourite);
        assertTrue(page(pages) instanceof Fragment_Favourite);

        click(root, R.id.about);
        // Help shows an up arrow; selecting android.R.id.home finishes it.
        Activity_Help help = Robolectric.buildActivity(Activity_Help.class, next()).setup().get();
        ActionBar bar = help.getSupportActionBar();
        assertEquals("How to use", bar.getTitle().toString());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        help.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(help.isFinishing());

        // back on the home screen finishes Activity_Home.
        click(root, R.id.back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void e1_eachTileOpensTheToolItNames() {
        menu = page(addTextTab().getChildFragmentManager());
        // tiles and tools pair up by index; item3 is left out because it opens
        // Activity_EmoticonGrid instead of a tool, checked after the loop.
        int[] tiles = {R.id.item1, R.id.item2, R.id.item4, R.id.item5, R.id.item6, R.id.item7, R.id.item8,
                R.id.item9, R.id.item10, R.id.item11};
        Class<?>[] tools = {Fragment_Font.class, Fragment_Glitch.class, Fragment_Repeat.class, Fragment_TextPlay.class,
                Fragment_NumberStyle.class, Fragment_TextDesign.class, Fragment_EmojiSheet.class,
                Fragment_Decoration.class, Fragment_Emoji.class, Fragment_ProName.class};
        // One controller is reused: only the first tile builds Activity_Show, and later tiles pass
        // their intent to it through newIntent, as FLAG_ACTIVITY_REORDER_TO_FRONT brings the
        // running screen forward.
        ActivityController<Activity_Show> controller = null;
        for (int i = 0; i < tiles.length; i++) {
            click(menu.requireView(), tiles[i]);
            Intent intent = next();
            // Every tile's intent must carry FLAG_ACTIVITY_REORDER_TO_FRONT.
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
            if (controller == null) {
                controller = Robolectric.buildActivity(Activity_Show.class, intent).setup();
            } else {
                // Reordered to the front, the running screen gets the tile's intent.
                controller.newIntent(intent);
            }
            idle();
            show = controller.get();
            assertEquals(tools[i], tool().getClass());
            // The screen's title must match the label on the tile that opened it.
            assertEquals(text(menu.requireView(), tiles[i]), show.mTitle.getText().toString());
        }
        click(menu.requireView(), R.id.item3);
        assertEquals(Activity_EmoticonGrid.class.getName(), next().getComponent().getClassName());
        // show_back finishes Activity_Show.
        click(show.getWindow().getDecorView(), R.id.show_back);
        assertTrue(show.isFinishing());
    }

    @Test
    public void e2_fancyFontsStyleCopyShareSheetsBackspaceAndClear() {
        Fragment_Font font = open(R.id.item1, Fragment_Font.class);
        View root = font.requireView();
        // Typing Ab1 fills fifteen style rows; the last places U+0338 after each character.
        type(root, R.id.edit_text_FF, "Ab1");
        List<String> rows = font.adapter.mDataList;
        assertEquals(15, rows.size());
        assertEquals("A\u0338b\u03381\u0338", rows.get(14));
        // Row 0 shows bold letters and digits, and its number label starts counting at 1.
        View first = row(font.mFontsRV, 0);
        assertEquals("𝐀𝐛𝟏", text(first, R.id.descriptionTV));
        assertEquals("1", text(first, R.id.txt_number));
        copyAndShare(first, R.id.btn_copy, R.id.btn_share, "𝐀𝐛𝟏");
        styleSheetOf(first, "𝐀𝐛𝟏");

        // The symbols sheet writes into the field: cells 0 and 9 of the first group append a heart
        // and then a two-hearts emoji, and the style rows update at once.
        click(root, R.id.symbols);
        Dialog symbols = sheet();
        View sheet = symbols.getWindow().getDecorView();
        RecyclerView grid = sheet.findViewById(R.id.symbol_recycler);
        row(grid, 0).performClick();
        row(grid, 9).performClick();
        assertEquals("Ab1♥💕", font.mEditText.getText().toString());
        assertEquals("𝐀𝐛𝟏♥💕", font.adapter.mDataList.get(0));
        // rd2 switches the symbol group, so cell 0 now shows a star.
        click(sheet, R.id.rd2);
        assertEquals("★", text(row(grid, 0), R.id.sheet_symbol));
        // Backspace removes the whole two-hearts emoji, which is two chars in Java, leaving Ab1♥.
        click(sheet, R.id.symbol_backspace);
        assertEquals("Ab1♥", font.mEditText.getText().toString());
        // Clear empties the field; with no input, row 0 falls back to a bold sample phrase.
        click(sheet, R.id.symbol_clear);
        assertEquals("", font.mEditText.getText().toString());
        assertEquals("𝐅𝐚𝐧𝐜𝐲 𝐓𝐞𝐱𝐭", font.adapter.mDataList.get(0));
        click(sheet, R.id.symbol_close);
        assertFalse(symbols.isShowing());

        type(root, R.id.edit_text_FF, "Ab");
        // closebtn deletes only the last character, while a long press on the same button (mClose)
        // clears the field.
        click(root, R.id.closebtn);
        assertEquals("A", font.mEditText.getText().toString());
        font.mClose.performLongClick();
        assertEquals("", font.mEditText.getText().toString());
    }

    @Test
    public void e3_glitchAddsMarksByIntensityAndCopiesAndShares() {
        Fragment_Glitch glitch = open(R.id.item2, Fragment_Glitch.class);
        View root = glitch.requireView();
        type(root, R.id.editText, "ab");
        // Up and down are on at the start, with the slider at 3: five marks each per character.
        String preview = text(root, R.id.preview_text);
        assertTrue(preview.startsWith("Preview: a"));
        String zalgo = preview.substring("Preview: ".length());
        // With up and down on, each letter gets 5 + 5 = 10 marks, so "ab" becomes 1 + 10 + 1 + 10
        // = 22 chars and b sits at index 11, right after a and its ten marks.
        assertEquals(22, zalgo.length());
        assertEquals('b', zalgo.charAt(11));
        // Copy and share deliver the very glitch on screen.
        click(root, R.id.copy);
        assertEquals(zalgo, clip());
        click(root, R.id.share);
        assertEquals(zalgo, shared());
    }

    @Test
    public void e4_repeatRepeatsTheTextAndCopiesAndShares() {
        Fragment_Repeat repeat = open(R.id.item4, Fragment_Repeat.class);
        View root = repeat.requireView();
        type(root, R.id.editText, "ab");
        type(root, R.id.number, "3");
        // The count is read when the button is tapped: 3 copies of ab with no separator give
        // ababab.
        click(root, R.id.button);
        assertEquals("ababab", text(root, R.id.preview_text));
        click(root, R.id.copy);
        assertEquals("ababab", clip());
        click(root, R.id.share);
        assertEquals("ababab", shared());
    }

    @Test
    public void e5_textPlayReversesFlipsAndCopiesAndSharesEach() {
        Fragment_TextPlay play = open(R.id.item5, Fragment_TextPlay.class);
        View root = play.requireView();
        type(root, R.id.inputtext, "Hi!");
        // Each button pair copies one result: the text reversed, reversed and flipped upside down,
        // and flipped in its typed order.
        copyAndShare(root, R.id.btncopy, R.id.btnshare, "!iH");
        copyAndShare(root, R.id.btncopy_reverseflip, R.id.btnshare_revrerseflip, "¡ᴉH");
        copyAndShare(root, R.id.btncopy_flip, R.id.btnshare_flip, "Hᴉ¡");
        // close22 drops the last character; a long press on mClose clears the input, so the
        // reversed result is empty.
        click(root, R.id.close22);
        assertEquals("Hi", play.mInputText.getText().toString());
        play.mClose.performLongClick();
        assertEquals("", text(root, R.id.result_reverse));
    }

    @Test
    public void e6_numberStylesWriteTheDigitsInEachStyle() {
        Fragment_NumberStyle numbers = open(R.id.item6, Fragment_NumberStyle.class);
        View root = numbers.requireView();
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // With no input row 0 shows the ten digits in bold; typing a12 restyles only the digits
        // and leaves a as typed.
        assertEquals("𝟎𝟏𝟐𝟑𝟒𝟓𝟔𝟕𝟖𝟗", text(row(list, 0), R.id.descriptionTV));
        type(root, R.id.inputtext_stylish, "a12");
        View first = row(list, 0);
        assertEquals("a𝟏𝟐", text(first, R.id.descriptionTV));
        copyAndShare(first, R.id.btn_copy, R.id.btn_share, "a𝟏𝟐");
        styleSheetOf(first, "a𝟏𝟐");
        // closebtn removes one character; a long press clears the input and row 0 goes back to the
        // digit sample.
        click(root, R.id.closebtn);
        assertEquals("a1", numbers.mInputText.getText().toString());
        root.findViewById(R.id.closebtn).performLongClick();
        idle();
        assertEquals("𝟎𝟏𝟐𝟑𝟒𝟓𝟔𝟕𝟖𝟗", text(row(list, 0), R.id.descriptionTV));
    }

    @Test
    public void e7_textArtListsTheArtToCopyAndShare() {
        // Only checks that the first art row has text and that its own buttons copy and share that
        // text.
        Fragment_TextDesign art = open(R.id.item7, Fragment_TextDesign.class);
        RecyclerView list = art.requireView().findViewById(R.id.textdesignre);
        View row = row(list, 0);
        String first = text(row, R.id.txt_art);
        assertFalse(first.isEmpty());
        copyAndShare(row, R.id.art_copy, R.id.art_share, first);
    }

    @Test
    public void e8_emojiSheetTabsAppendCopyBackspaceAndClear() {
        Fragment_EmojiSheet emoji = open(R.id.item8, Fragment_EmojiSheet.class);
        View root = emoji.requireView();
        // Expected emoji come from the app's arrays: tab 0 shows emoji_activity and tab 1
        // emoji_animals.
        String[] activity = app.getResources().getStringArray(R.array.emoji_activity);
        String[] animals = app.getResources().getStringArray(R.array.emoji_animals);
        // Cell 0 of the first tab, then cell 1 of the animals tab, are appended in tap order.
        row(emoji.mRecyclerView, 0).performClick();
        emoji.mLayout.getTabAt(1).select();
        idle();
        assertEquals(animals.length, emoji.mRecyclerView.getAdapter().getItemCount());
        row(emoji.mRecyclerView, 1).performClick();
        assertEquals(activity[0] + animals[1], emoji.mEditText.getText().toString());
        click(root, R.id.copy);
        assertEquals(activity[0] + animals[1], clip());
        // close22 removes the last emoji as a whole, leaving the first; a long press on mClose
        // clears the field.
        click(root, R.id.close22);
        assertEquals(activity[0], emoji.mEditText.getText().toString());
        emoji.mClose.performLongClick();
        assertEquals("", emoji.mEditText.getText().toString());
    }

    @Test
    public void e9_decorationEmojiTextAndProNameFrameTheText() {
        Fragment_Decoration decoration = open(R.id.item9, Fragment_Decoration.class);
        View root = decoration.requireView();
        type(root, R.id.decoration_edit, "hi");
        RecyclerView list = root.findViewById(R.id.decoration_recycler);
        View first = row(list, 0);
        // Decoration row 0 frames the text with symbols on both sides; the symbols sheet then
        // appends cell 1, a heart, after the input.
        assertEquals("★彡 hi 彡★", text(first, R.id.descriptionTV));
        copyAndShare(first, R.id.btn_copy, R.id.btn_share, "★彡 hi 彡★");
        styleSheetOf(first, "★彡 hi 彡★");
        click(root, R.id.symbols);
        row(sheet().<RecyclerView>findViewById(R.id.symbol_recycler), 1).performClick();
        assertEquals("hi❤", decoration.mEditText.getText().toString());

        // open reuses menu, so each later tool comes from the same home page, but in a freshly
        // built Activity_Show.
        Fragment_Emoji emoji = open(R.id.item10, Fragment_Emoji.class);
        type(emoji.requireView(), R.id.emoji_edit, "Hi there");
        View emojiRow = row(emoji.requireView().findViewById(R.id.emoji_recycler), 0);
        // Emoji text puts the emoji before, between and after the words.
        assertEquals("😍 Hi 😍 there 😍", text(emojiRow, R.id.descriptionTV));
        copyAndShare(emojiRow, R.id.btn_copy, R.id.btn_share, "😍 Hi 😍 there 😍");

        Fragment_ProName pro = open(R.id.item11, Fragment_ProName.class);
        type(pro.requireView(), R.id.pro_name_edit, "Max");
        View proRow = row(pro.requireView().findViewById(R.id.pro_name_recycler), 0);
        assertEquals("꧁༒☬ Max ☬༒꧂", text(proRow, R.id.descriptionTV));
        copyAndShare(proRow, R.id.btn_copy, R.id.btn_share, "꧁༒☬ Max ☬༒꧂");
        // closebtn removes the last character of the pro-name input.
        click(pro.requireView(), R.id.closebtn);
        assertEquals("Ma", pro.mEditText.getText().toString());
    }

    // ---- rules the jobs rest on

    @Test
    public void repeatCountsNewLinesAndEmptyInput() {
        Fragment_Repeat repeat = open(R.id.item4, Fragment_Repeat.class);
        View root = repeat.requireView();
        type(root, R.id.editText, "ab");
        type(root, R.id.number, "2");
        // Tapping nLine both switches to line-separated copies and refreshes the preview: count 2
        // gives ab\nab\n, each copy ending in a newline.
        click(root, R.id.nLine);
        assertEquals("ab\nab\n", text(root, R.id.preview_text));
        // A count of 0 gives empty output, and copying empty output shows a toast instead of
        // copying.
        type(root, R.id.number, "0");
        click(root, R.id.button);
        assertEquals("", text(root, R.id.preview_text));
        click(root, R.id.copy);
        assertEquals("Enter some text first", ShadowToast.getTextOfLatestToast());
        type(root, R.id.number, "1");
        click(root, R.id.button);
        // Input of only spaces is refused with a toast, and the output of count 1, ab\n, stays.
        type(root, R.id.editText, "  ");
        click(root, R.id.button);
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        assertEquals("ab\n", text(root, R.id.preview_text));
        // An empty count is ignored without replacing the output, even with new text c.
        type(root, R.id.number, "");
        type(root, R.id.editText, "c");
        click(root, R.id.button);
        assertEquals("ab\n", text(root, R.id.preview_text));
        // A count past the int range is refused with a toast, the output kept.
        type(root, R.id.number, "99999999999");
        click(root, R.id.button);
        assertEquals("Please enter a valid count", ShadowToast.getTextOfLatestToast());
        assertEquals("ab\n", text(root, R.id.preview_text));
    }

    /** The glitch of the Glitch screen's preview. */
    private static String glitch(View root) {
        return text(root, R.id.preview_text).substring("Preview: ".length());
    }

    /** The marks of a glitch of "a b" with one direction on: three after "a", three after "b", none after " ". */
    private static Set<Character> marks(String zalgo) {
        // The marks are at indices 1–3 and 6–8; indices 0, 4 and 5 must be a, the space and b.
        assertEquals(9, zalgo.length());
        assertEquals("a b", "" + zalgo.charAt(0) + zalgo.charAt(4) + zalgo.charAt(5));
        Set<Character> marks = new HashSet<>();
        for (char c : (zalgo.substring(1, 4) + zalgo.substring(6)).toCharArray()) {
            marks.add(c);
        }
        return marks;
    }

    @Test
    public void glitchCountsMarksByDirectionAndSkipsSpaces() {
        Fragment_Glitch glitch = open(R.id.item2, Fragment_Glitch.class);
        View root = glitch.requireView();
        // Lowering the slider to progress 1 gives three marks per direction after each letter, as
        // marks checks by length.
        glitch.mIntensitySlider.setProgress(1);
        type(root, R.id.editText, "a b");
        // Intensity 3, one direction at a time: each takes its marks from its own set.
        click(root, R.id.downwards);
        Set<Character> up = marks(glitch(root));
        click(root, R.id.upwards);
        click(root, R.id.middle);
        Set<Character> middle = marks(glitch(root));
        click(root, R.id.middle);
        click(root, R.id.downwards);
        Set<Character> down = marks(glitch(root));
        Set<Character> all = new HashSet<>(up);
        all.addAll(middle);
        all.addAll(down);
        // The union being as large as the three sets together means no mark is shared between
        // directions.
        assertEquals(up.size() + middle.size() + down.size(), all.size());

        // All three: nine marks after each letter, none after the space.
        click(root, R.id.upwards);
        click(root, R.id.middle);
        assertEquals(21, glitch(root).length());
        // With every direction off, the preview is the plain text.
        click(root, R.id.upwards);
        click(root, R.id.middle);
        click(root, R.id.downwards);
        assertEquals("Preview: a b", text(root, R.id.preview_text));
    }

    @Test
    public void textPlayReversesAndFlipsEveryMappedCharacterOnly() {
        Fragment_TextPlay play = open(R.id.item5, Fragment_TextPlay.class);
        View root = play.requireView();
        // Only characters that have a mapping flip: é passes through unchanged in every result, ?
        // becomes ¿ and B becomes q, and the flip-only result keeps the typed order.
        type(root, R.id.inputtext, "Bye é?");
        assertEquals("?é eyB", text(root, R.id.result_reverse));
        assertEquals("¿é ǝʎq", text(root, R.id.txt_reverseflip_text));
        assertEquals("qʎǝ é¿", text(root, R.id.txt_flip_text));
    }

    @Test
    public void symbolsGoToTheCursorForTheirGroupsElseToTheEnd() {
        Fragment_Font font = open(R.id.item1, Fragment_Font.class);
        View root = font.requireView();
        type(root, R.id.edit_text_FF, "ac");
        // The cursor is placed between a and c so inserts at the cursor and appends can be told
        // apart.
        font.mEditText.setSelection(1);
        click(root, R.id.symbols);
        View sheet = sheet().getWindow().getDecorView();
        RecyclerView grid = sheet.findViewById(R.id.symbol_recycler);
        // The group shown first appends.
        row(grid, 0).performClick();
        assertEquals("ac♥", font.mEditText.getText().toString());
        List<String> seen = new ArrayList<>();
        int[] groups = {R.id.rd2, R.id.rd10, R.id.rd1, R.id.rd13};
        // The cursor is reset to 1 before each group's first cell is tapped. With symbols s0 to
        // s3: ac♥ + s0 appended gives ac♥s0; s1 at the cursor gives as1c♥s0; s2 at the cursor
        // gives as2s1c♥s0; s3 appended gives as2s1c♥s0s3.
        for (int group : groups) {
            click(sheet, group);
            font.mEditText.setSelection(1);
            View cell = row(grid, 0);
            seen.add(text(cell, R.id.sheet_symbol));
            cell.performClick();
        }
        // rd10 and rd1 insert at the cursor, rd2 and rd13 append.
        assertEquals("a" + seen.get(2) + seen.get(1) + "c♥" + seen.get(0) + seen.get(3), font.mEditText.getText().toString());
    }
}
