package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Repeat;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_CopyHandler;

public final class ShareOutputClickListener implements View.OnClickListener {
    public final Utils_CopyHandler copyHandler;
    public final Fragment_Repeat fragment;

    @Override
    public final void onClick(View view) {
        // Shares the mOutput text as displayed at click time; an empty view passes an empty
        // string to Share.
        this.copyHandler.share(this.fragment.mOutput.getText().toString());
    }

    public ShareOutputClickListener(Fragment_Repeat fragment_Repeat, Utils_CopyHandler utils_CopyHandler) {
        this.fragment = fragment_Repeat;
        this.copyHandler = utils_CopyHandler;
    }
}
