/*
 * Hands the name of the captured emoticon to the copy handler's share action on each tap. It
 * mirrors the copy listener, except that it calls share instead of copy.
 */
package app.click.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.model.Model_Emoti;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_CopyHandler;

public final class ShareEmotiNameClickListener implements View.OnClickListener {
    public final Utils_CopyHandler copyHandler;
    public final Model_Emoti emoti;

    public ShareEmotiNameClickListener(Utils_CopyHandler utils_CopyHandler, Model_Emoti model_Emoti) {
        this.copyHandler = utils_CopyHandler;
        this.emoti = model_Emoti;
    }

    @Override
    public final void onClick(View view) {
        this.copyHandler.share(this.emoti.getName());
    }
}
