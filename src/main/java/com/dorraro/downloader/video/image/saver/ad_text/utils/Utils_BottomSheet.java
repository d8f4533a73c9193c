/*
 * Builds and shows two BottomSheetDialog layouts. The static symbol sheet wires a six-column grid
 * of symbols and editing buttons to a given EditText, using listener classes that each receive the
 * field or the sheet. The instance style sheet shows one string with copy and share through a
 * Utils_CopyHandler. Both inflate their layout without a parent, set it as the dialog's content
 * and then show it.
 */
package com.dorraro.downloader.video.image.saver.ad_text.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.adapters.Adapter_Sheet;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import app.ui.symbols.BackspaceOnClick;
import app.ui.symbols.ClearTextOnClick;
import app.ui.symbols.CopyClickListener;
import app.ui.symbols.HideSheetOnClick;
import app.ui.symbols.RadioGroupSymbolSelector;
import app.ui.symbols.ShareOnClick;
import app.ui.symbols.SymbolAppenderPlain;

/**
 * The two bottom sheets of the stylish-text tools: the symbol sheet that types symbols into an
 * EditText, and the style sheet that shows one text to copy or share.
 */
public class Utils_BottomSheet {
    /**
     * Assigned by each show method before show is called. A second showStyleSheet on the same
     * object replaces it with a new dialog.
     */
    public BottomSheetDialog bottomSheetDialog;

    /**
     * Splits a space-separated symbol string into its symbols.
     */
    public static ArrayList<String> getSymbols(String symbols) {
        ArrayList<String> list = new ArrayList<>();
        // With the trim first, "  a  b " gives [a, b]. A blank string makes split return one empty
        // element, which the isEmpty check drops, so the result is an empty list.
        for (String symbol : symbols.trim().split("\\s+")) {
            if (!symbol.isEmpty()) {
                list.add(symbol);
            }
        }
        return list;
    }

    /**
     * Shows the symbol sheet for editText: a radio button per symbol group switches the grid, a
     * tapped symbol goes into the text, and the buttons delete the last character, clear, close.
     */
    public static void showSymbolSheet(Context context, EditText editText) {
        // A new holder is made per call, so each symbol sheet has its own dialog for its close
        // button.
        Utils_BottomSheet sheet = new Utils_BottomSheet();
        sheet.bottomSheetDialog = new BottomSheetDialog(context);
        // Inflated with a null parent because no container exists yet; setContentView attaches it
        // to the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.symbol_sheet_dialog, null);
        RecyclerView recycler = view.findViewById(R.id.symbol_recycler);
        // The grid shows six symbols per row.
        recycler.setLayoutManager(new GridLayoutManager(context, 6));
        // The first group is checked in the layout; it shows until another button is checked.
        recycler.setAdapter(new Adapter_Sheet(context, getSymbols(context.getString(R.string.SYM1)), new SymbolAppenderPlain(editText)));
        RadioGroup groups = view.findViewById(R.id.symbol_groups);
        // The selector receives the grid, the context and the field, the same inputs used to build
        // the first grid above.
        groups.setOnCheckedChangeListener(new RadioGroupSymbolSelector(recycler, context, editText));
        view.findViewById(R.id.symbol_backspace).setOnClickListener(new BackspaceOnClick(editText));
        view.findViewById(R.id.symbol_clear).setOnClickListener(new ClearTextOnClick(editText));
        // The close listener gets the holder, whose bottomSheetDialog is already set by this
        // point.
        view.findViewById(R.id.symbol_close).setOnClickListener(new HideSheetOnClick(sheet));
        sheet.bottomSheetDialog.setContentView(view);
        sheet.bottomSheetDialog.show();
    }

    /**
     * Shows the style sheet: the text with copy, share and close.
     */
    public void showStyleSheet(Context context, String text) {
        bottomSheetDialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.style_sheet_dialog, null);
        TextView textView = view.findViewById(R.id.style_sheet_text);
        textView.setText(text);
        Utils_CopyHandler handler = new Utils_CopyHandler(context);
        // Copy and share both get the same string shown in the sheet, captured when the sheet is
        // built.
        view.findViewById(R.id.style_sheet_copy).setOnClickListener(new CopyClickListener(handler, text));
        view.findViewById(R.id.style_sheet_share).setOnClickListener(new ShareOnClick(handler, text));
        // Receives this object, whose bottomSheetDialog was assigned at the top of this method.
        view.findViewById(R.id.style_sheet_close).setOnClickListener(new HideSheetOnClick(this));
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }
}
