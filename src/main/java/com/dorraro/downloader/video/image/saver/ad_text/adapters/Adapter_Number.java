/*
 * Renders mText once per entry of mNumberStyle. convert scans mText, recognises digits of the
 * current source set (the plain digits or one style, chosen by mType) and swaps each for the same
 * digit of the row's style. setData changes the text and source type and rebinds. Each row's
 * listeners get the converted string as read back from its view.
 */
package com.dorraro.downloader.video.image.saver.ad_text.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_CopyHandler;

import app.click.listeners.NumberCopyClickListener;
import app.click.listeners.NumberStyleClickListener;
import app.click.listeners.NumberShareClickListener;

/**
 * One row per number style: mText with every digit written in that style, numbered from 1, with
 * copy, share and a row tap that opens the style sheet.
 */
public class Adapter_Number extends RecyclerView.Adapter<Adapter_Number.MyViewHolder> {
    public Context mContext;
    /**
     * The plain digits 0 to 9; mNumberStyle[s][d] is digit d in style s.
     */
    public String[] mDigits;
    /**
     * Each inner array is indexed by digit 0 to 9, like mDigits, and the number of inner arrays
     * sets the row count.
     */
    public String[][] mNumberStyle;
    public String mText;
    /**
     * Which digits mText is written in: 1 for the plain digits of mDigits, n > 1 for
     * mNumberStyle[n - 2].
     */
    public int mType;

    public Adapter_Number(Context context, String[] digits, String[][] numberStyle, String text, int type) {
        this.mContext = context;
        this.mDigits = digits;
        this.mNumberStyle = numberStyle;
        this.mText = text;
        this.mType = type;
    }

    /**
     * Shows a new text, written in the digits of type, in every style.
     */
    public void setData(String text, int type) {
        this.mText = text;
        this.mType = type;
        notifyDataSetChanged();
    }

    /**
     * mText with each digit of the source digits replaced by the same digit of style; any other
     * character stays.
     */
    public String convert(String[] style) {
        // Picks the digit set mText is currently written in, so already styled input can be
        // restyled. For example, mType 3 reads mNumberStyle[1].
        String[] source = mType > 1 ? mNumberStyle[mType - 2] : mDigits;
        StringBuilder builder = new StringBuilder();
        int i = 0;
        while (i < mText.length()) {
            int digit = -1;
            // Digits are tried in order and the first whose string appears at i wins. Styled
            // digits can span several chars, hence startsWith rather than a single char compare.
            for (int d = 0; d < source.length; d++) {
                if (mText.startsWith(source[d], i)) {
                    digit = d;
                    break;
                }
            }
            if (digit >= 0) {
                builder.append(style[digit]);
                // Skips the whole matched source digit. With plain digits, mText "a12" gives "a" +
                // style[1] + style[2], with i moving 0, 1, 2, 3.
                i += source[digit].length();
            } else {
                // A char that starts no source digit is copied one at a time, so surrogate pairs
                // pass through unchanged as two chars.
                builder.append(mText.charAt(i));
                i++;
            }
        }
        return builder.toString();
    }

    @Override
    public int getItemCount() {
        return mNumberStyle.length;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Every row restyles the text, including the row whose style the text already uses, which
        // then shows it unchanged.
        holder.description.setText(convert(mNumberStyle[position]));
        holder.number.setText(String.valueOf(position + 1));
        Utils_CopyHandler copyHandler = new Utils_CopyHandler(mContext);
        // Read back from the view, so the listeners get the string shown on screen.
        final String text = holder.description.getText().toString();
        holder.copy.setOnClickListener(new NumberCopyClickListener(copyHandler, text));
        holder.share.setOnClickListener(new NumberShareClickListener(copyHandler, text));
        holder.layout.setOnClickListener(new NumberStyleClickListener(this, text));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_adapter_font, parent, false));
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView description, number;
        public ImageView copy, share;
        public LinearLayout layout;

        private MyViewHolder(View itemView) {
            super(itemView);
            this.description = itemView.findViewById(R.id.descriptionTV);
            this.number = itemView.findViewById(R.id.txt_number);
            this.copy = itemView.findViewById(R.id.btn_copy);
            this.share = itemView.findViewById(R.id.btn_share);
            this.layout = itemView.findViewById(R.id.linearclick);
        }
    }
}
