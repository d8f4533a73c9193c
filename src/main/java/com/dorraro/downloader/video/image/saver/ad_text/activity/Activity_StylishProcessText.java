/*
 * Reads the selected text from the launching intent and runs it through Class_FontsGenerator to
 * get one string per style. The list goes to Adapter_StylishProcessText, which calls back
 * onTextSelected, and that ends the activity with the chosen string as its result.
 */
package com.dorraro.downloader.video.image.saver.ad_text.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.Class_FontsGenerator;
import com.dorraro.downloader.video.image.saver.ad_text.adapters.Adapter_StylishProcessText;
import com.dorraro.downloader.video.image.saver.ad_text.interfaces.Listener_OnTextSelected;

/**
 * Started by Android for text selected in another app (ACTION_PROCESS_TEXT): lists that text in
 * every font style and returns the tapped style in place of the selection.
 */
public class Activity_StylishProcessText extends AppCompatActivity implements Listener_OnTextSelected {
    public Adapter_StylishProcessText mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stylish_process_text);
        RecyclerView recyclerView = findViewById(R.id.process_text_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This activity serves both as the adapter's context and as its selection listener.
        mAdapter = new Adapter_StylishProcessText(this, this);
        recyclerView.setAdapter(mAdapter);
        CharSequence text = getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
        mAdapter.setData(new Class_FontsGenerator(this).generate(text.toString()));
    }

    @Override
    public void onTextSelected(String text) {
        // The calling app reads EXTRA_PROCESS_TEXT from this result as the replacement. If the
        // user leaves without tapping a row, no result is set, so the caller gets RESULT_CANCELED
        // and keeps its text.
        setResult(RESULT_OK, new Intent().putExtra(Intent.EXTRA_PROCESS_TEXT, text));
        finish();
    }
}
