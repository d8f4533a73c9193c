/*
 * Handles taps on a status row's share control. Outside selection mode it looks up the holder's
 * current item and stores its MIME type on the adapter. If the file exists, it sends the file
 * through a chooser as a FileProvider content Uri with a promotional text extra; a missing file
 * shows a toast instead. In selection mode the tap toggles the item's checked state and updates
 * the selection count the same way a row tap does.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dorraro.downloader.video.image.saver.model.ModelStatus;

import java.io.File;

public final class ShareStatusClickListener implements View.OnClickListener {
    public final DownloadsListAdapter.StatusHolder holder;

    @Override
    public final void onClick(View v) {
        DownloadsListAdapter adapter = holder.adapter;

        if (!adapter.selectionMode) {

            if (DownloadsListAdapter.statuses.size() != 0 && holder.getAdapterPosition() >= 0) {
                ModelStatus m_status = DownloadsListAdapter.statuses.get(holder.getAdapterPosition());

                adapter.mimeType = DownloadsListAdapter.getMimeType(m_status.getFull_path());


                String path = m_status.getFull_path();
                if (path != null) {
                    try {
                        File fileWithinMyDir = new File(path);

                        if(fileWithinMyDir.exists()) {

                            Intent intentShareFile = new Intent(Intent.ACTION_SEND);

                            intentShareFile.setType(adapter.mimeType);
                            // The authority must match a provider declared as the package name
                            // plus ".provider", otherwise getUriForFile throws and the catch below
                            // logs the exception.
                            Uri ud = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", fileWithinMyDir);


                            // The text carries a store page address built from this app's package
                            // name.
                            intentShareFile.putExtra(Intent.EXTRA_TEXT, "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + adapter.context.getPackageName() );
                            intentShareFile.putExtra(Intent.EXTRA_STREAM, ud);


                            adapter.context.startActivity(Intent.createChooser(intentShareFile, "Share via"));
                        }
                        else
                        {
                            Toast.makeText(adapter.activity,"Something went wrong...",Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Refresh runs after any share attempt, including one that found no file or threw.
                adapter.refreshView();
            }
        } else {

            int posi = (Integer) v.getTag();
                if (posi >= 0) {

                    // Checked state lives on the shared status entry, and the checkbox is set from
                    // it.
                    boolean isSelected = !DownloadsListAdapter.statuses.get(posi).isChecked;

                    DownloadsListAdapter.statuses.get(posi).setChecked(isSelected);

                    if (isSelected) {
                        holder.checkBox.setChecked(true);
                        adapter.selectedCount++;
                    } else {
                        holder.checkBox.setChecked(false);
                        adapter.selectedCount--;
                    }
                    adapter.selectionListener.onItemSelected(adapter.selectedCount);
                    // allSelected is true only when the count equals totalCount, e.g. 5 selected
                    // of 5.
                    adapter.allSelected = (adapter.selectedCount == adapter.totalCount);
                }
        }
    }

    public ShareStatusClickListener(DownloadsListAdapter.StatusHolder holder) {
        this.holder = holder;
    }
}
