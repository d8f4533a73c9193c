package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Repeat;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_CopyHandler;

public final class CopyOutputClickListener implements View.OnClickListener {
    public final Utils_CopyHandler copyHandler;
    public final Fragment_Repeat fragment;

    @Override
    public final void onClick(View view) {
        // Hands the mOutput text as displayed at click time to copyIfNotEmpty; an empty view passes an
        // empty string.
        this.copyHandler.copyIfNotEmpty(this.fragment.mOutput.getText().toString());
    }

    public CopyOutputClickListener(Fragment_Repeat fragment_Repeat, Utils_CopyHandler utils_CopyHandler) {
        this.fragment = fragment_Repeat;
        this.copyHandler = utils_CopyHandler;
    }
}
