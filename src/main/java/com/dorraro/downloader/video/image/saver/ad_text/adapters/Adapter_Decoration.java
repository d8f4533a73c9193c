/*
 * Reuses the row layout and text binding of Adapter_Font and only rewires the three click targets
 * of each row. Each decoration listener is given the text that row shows.
 */
package com.dorraro.downloader.video.image.saver.ad_text.adapters;

import android.content.Context;

import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_CopyHandler;

import app.click.listeners.DecorationCopyClickListener;
import app.click.listeners.DecorationStyleClickListener;
import app.click.listeners.DecorationShareClickListener;

/**
 * The rows of Adapter_Font with their own copy, share and style-sheet listeners. Used by the
 * decoration, emoji text and pro name tools.
 */
public class Adapter_Decoration extends Adapter_Font {

    public Adapter_Decoration(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Utils_CopyHandler copyHandler = new Utils_CopyHandler(mContext);
        // Read back from the view after the parent bound it, so every listener gets exactly the
        // text on screen.
        final String text = holder.description.getText().toString();
        // Bound after super.onBindViewHolder, so these replace any listeners the parent set on the
        // same views, because a view keeps only its last click listener.
        holder.copy.setOnClickListener(new DecorationCopyClickListener(copyHandler, text));
        holder.share.setOnClickListener(new DecorationShareClickListener(copyHandler, text));
        holder.layout.setOnClickListener(new DecorationStyleClickListener(this, text));
    }
}
