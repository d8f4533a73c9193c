/*
 * Pager page that shows one media item from a url argument: the image loads through Glide, a play
 * icon marks anything that is not a jpg, and a tap on the image hands this fragment to
 * PlayVideoClickListener.
 */
package app.download.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.activity.ViewImageActivity;

import app.callbacks.ItemClickListener;

public class ImageViewFragment extends Fragment {
    /**
     * Empty means no item, and the view setup then leaves the page without an image.
     */
    public String url = "";

    /**
     * Taken from the static ViewImageActivity.viewImageActivity each time the view is created, so
     * it points at whatever instance that field holds at that moment.
     */
    public ItemClickListener itemClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        itemClickListener = ViewImageActivity.viewImageActivity;
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        ImageView iv_image = view.findViewById(R.id.iv_image);

        ImageView iv_play = view.findViewById(R.id.iv_play);
        Bundle arguments = getArguments();
        if (arguments != null) {
            try {
                // Expects a string under the key url; the catch covers exceptions thrown while
                // reading the bundle.
                url = arguments.getString("url");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!url.equals("")) {
            // Any url without .jpg, such as one ending in .mp4 or .png, shows the play icon.
            iv_play.setVisibility(url.contains(".jpg") ? View.GONE : View.VISIBLE);
            // DiskCacheStrategy.RESOURCE keeps only the decoded, transformed image in the disk
            // cache, not the downloaded original.
            Glide
                    .with(this)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(iv_image);
            iv_image.setOnClickListener(new PlayVideoClickListener(ImageViewFragment.this));
        }
    }

}
