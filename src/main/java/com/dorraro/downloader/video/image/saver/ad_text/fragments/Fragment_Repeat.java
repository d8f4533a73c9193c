/*
 * Repeats the typed text a user-chosen number of times and shows the result in a preview, either
 * joined directly or one copy per line. The views are looked up in init after inflation. The
 * Generate button and the newline switch both run textRepeat, which rebuilds mText and writes it
 * to mOutput. The copy, share, delete-last-char and clear listeners are handed this fragment, and
 * its public fields are what they can reach. onAttach must run before onCreateView, because init
 * passes mActivity to the copy handler.
 */
package com.dorraro.downloader.video.image.saver.ad_text.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_CopyHandler;

import app.ad_text.listeners.ShareOutputClickListener;
import app.ad_text.listeners.DeleteLastCharRepeatClickListener;
import app.ad_text.listeners.CopyOutputClickListener;
import app.ad_text.listeners.ClearRepeatLongClickListener;

public class Fragment_Repeat extends Fragment {

    public EditText mInput;
    public Activity mActivity;
    public EditText mNumber;
    public SwitchCompat mSwitchCompat;
    public ImageView mClose;
    public TextView mOutput;
    /**
     * Holds the last generated output. It starts empty, so pressing the button before any valid
     * result shows an empty preview, and it keeps its old value whenever a rebuild is skipped.
     */
    public String mText = "";

    private void init(View view) {

        getActivity().getWindow().setBackgroundDrawable(null);
        mClose = view.findViewById(R.id.close22);
        mInput = view.findViewById(R.id.editText);
        mNumber = view.findViewById(R.id.number);
        mSwitchCompat = view.findViewById(R.id.nLine);
        mOutput = view.findViewById(R.id.preview_text);

        Utils_CopyHandler handler = new Utils_CopyHandler(mActivity);

        // On empty input textRepeat only shows a toast, so this line re-displays the previous
        // mText.
        view.findViewById(R.id.button).setOnClickListener(v1 -> {
            textRepeat();
            mOutput.setText(mText);
        });

        view.findViewById(R.id.copy).setOnClickListener(new CopyOutputClickListener(this, handler));
        view.findViewById(R.id.share).setOnClickListener(new ShareOutputClickListener(this, handler));

        // Toggling the switch regenerates at once, so the newline choice applies without pressing
        // the button. With empty input it shows the toast instead.
        mSwitchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> textRepeat());
        mClose.setOnClickListener(new DeleteLastCharRepeatClickListener(this));
        mClose.setOnLongClickListener(new ClearRepeatLongClickListener(this));

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.repeat_fragment, container, false);
        init(view);
        return view;
    }

    private void textRepeat() {
        String text = mInput.getText().toString();
        String number = mNumber.getText().toString();

        // The trim check makes whitespace-only input count as empty.
        if (mInput.getText().toString().trim().isEmpty() || text.isEmpty()) {
            Toast.makeText(mActivity, R.string.toast, Toast.LENGTH_SHORT).show();

        } else {

            // An empty count skips the rebuild, and the old mText is shown again below.
            if (!number.equals("")) {
                int num;
                // A count that is not a decimal int shows a toast and leaves the output unchanged.
                try {
                    num = Integer.parseInt(mNumber.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(mActivity, R.string.invalid_count, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The output is reset before building, so a count of zero or a negative count
                // yields an empty output. For example, "ab" with a count of 3 gives "ab\nab\nab\n"
                // with the switch on (note the trailing newline) and "ababab" with it off.
                mText = "";
                for (int i = 0; i < num; i++) {
                    if (mSwitchCompat.isChecked()) {
                        mText += text + "\n";
                    } else {
                        mText += text;
                    }
                }

            }
            mOutput.setText(mText);
        }
    }
}
