/*
 * Opens the Facebook fragment's currentFilePath in a viewer chosen by its name. Paths containing
 * ".mp4" go to Video_View, paths containing ".mp3" go to the system audio handler through a
 * FileProvider URI, and all others go to View_Image_Activity. An empty path does nothing, and a
 * path whose file is gone shows "Data Deleted.".
 */
package app.download.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dorraro.downloader.video.image.saver.activity.Video_View;
import com.dorraro.downloader.video.image.saver.activity.View_Image_Activity;

import java.io.File;

public final class OpenFileClickListener implements View.OnClickListener {
   public final FacebookDownloadFragment owner;

   public OpenFileClickListener(FacebookDownloadFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public final void onClick(View view) {
      FacebookDownloadFragment fragment = this.owner;
      if (!fragment.currentFilePath.equals("")) {
         if (new File(fragment.currentFilePath).exists()) {
            Intent openIntent;
            int intentFlags = Intent.FLAG_ACTIVITY_NO_ANIMATION;
            // The test uses contains, not endsWith, and runs before the .mp3 test, so "a.mp4.mp3"
            // opens as video.
            if (fragment.currentFilePath.contains(".mp4")) {
               openIntent = new Intent(fragment.context, Video_View.class);
               openIntent.putExtra("path", fragment.currentFilePath);
               openIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else if (fragment.currentFilePath.contains(".mp3")) {
               Uri uri;
               openIntent = new Intent();
               openIntent.setAction(Intent.ACTION_VIEW);
               File audioFile = new File(fragment.currentFilePath);
               // The authority is the package name plus ".provider". It must match a FileProvider
               // declared in the manifest, or getUriForFile throws.
               uri = FileProvider.getUriForFile(fragment.context, fragment.getActivity().getPackageName() + ".provider",  audioFile);
               openIntent.setDataAndType(uri, "audio/*");
               // This replaces the no-animation flag, so the audio intent carries only read
               // permission on the URI, which lets the outside player open it.
               intentFlags  = Intent.FLAG_GRANT_READ_URI_PERMISSION;
            } else {
               openIntent = new Intent(fragment.context, View_Image_Activity.class);
               openIntent.putExtra("path", fragment.currentFilePath);
               openIntent.putExtra("check", "wp");
               openIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
            // Video and image intents get no-animation here, on top of reorder-to-front.
            openIntent.addFlags(intentFlags);
            fragment.startActivity(openIntent);
         } else {
            Toast.makeText(fragment.context, "Data Deleted.", Toast.LENGTH_SHORT).show();
         }
      }
   }
}
