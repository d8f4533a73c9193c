// Stand-in for the chip-navigation-bar library's ChipNavigationBar: a row of tappable menu titles.
package com.ismaeldivita.chipnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorraro.downloader.video.image.saver.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class ChipNavigationBar extends LinearLayout {

    /** Ascending attribute ids read from each menu item. */
    private static final int[] MENU_ITEM_ATTRS = {android.R.attr.id, android.R.attr.title};

    private OnItemSelectedListener listener;
    private int selectedId = View.NO_ID;

    public ChipNavigationBar(Context context) {
        this(context, null);
    }

    public ChipNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChipNavigationBar);
        int menuRes = a.getResourceId(R.styleable.ChipNavigationBar_cnb_menuResource, 0);
        a.recycle();
        if (menuRes != 0) {
            inflateMenu(menuRes);
        }
    }

    /**
     * Adds one item per {@code <item>} of the menu resource, showing its title.
     */
    private void inflateMenu(int menuRes) {
        XmlResourceParser parser = getResources().getXml(menuRes);
        try {
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    // Only id and title are read; the library also reads each item's icon, enabled
                    // state and colours.
                    TypedArray item = getContext().obtainStyledAttributes(Xml.asAttributeSet(parser), MENU_ITEM_ATTRS);
                    addItem(item.getResourceId(0, View.NO_ID), item.getText(1));
                    item.recycle();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("cannot read menu resource " + menuRes, e);
        } finally {
            parser.close();
        }
    }

    private void addItem(final int id, CharSequence title) {
        TextView item = new TextView(getContext());
        item.setId(id);
        item.setText(title);
        item.setGravity(Gravity.CENTER);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setClickable(true);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setItemSelected(id, true, true);
            }
        });
        // Items are plain titles here, unlike the library, which shows each item's icon and
        // expands the selected one into a chip with its title.
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        showState(item, false);
    }

    /** The selected item is bold and fully opaque, the others are dimmed. */
    private static void showState(TextView item, boolean selected) {
        item.setSelected(selected);
        item.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        item.setAlpha(selected ? 1f : 0.55f);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Selecting an item unselects the others; with dispatchAction, the listener hears of a changed
     * selection. The app only selects (isSelected true).
     */
    public void setItemSelected(int id, boolean isSelected, boolean dispatchAction) {
        // isSelected is ignored here and the item is always selected; in the library, false
        // unselects the item.
        boolean changed = selectedId != id;
        selectedId = id;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                showState((TextView) child, child.getId() == id);
            }
        }
        if (changed && dispatchAction && listener != null) {
            listener.onItemSelected(id);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int id);
    }
}
