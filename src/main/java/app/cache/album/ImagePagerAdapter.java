/*
 * Supplies ViewPager pages for a list of CacheItem entries: each page inflates a layout, loads the
 * item's name with Glide and shows a play icon for mp4 items. A tap on a page's root layout goes
 * to a PagerVideoClickListener holding that page's position, which opens video items. The inflated
 * page View itself is the key the pager tracks.
 */
package app.cache.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorraro.downloader.video.image.saver.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    public Context context;
    /**
     * Read live by getCount, instantiateItem and the click listener, so changes to this list reach
     * the pager only after notifyDataSetChanged.
     */
    public ArrayList<CacheItem> items;

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        // Holds because instantiateItem returns the inflated View itself as the page key.
        return view == obj;
    }

    public ImagePagerAdapter(ArrayList<CacheItem> arrayList, Context context2) {
        this.items = arrayList;
        this.context = context2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int i) {
        View inflate = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.picture_browser_pager, viewGroup, false);
        ImageView imageView = inflate.findViewById(R.id.img);
        RelativeLayout relativeLayout = inflate.findViewById(R.id.rrmain);
        ImageView imageView2 = inflate.findViewById(R.id.playbtn);
        // ViewPager expects instantiateItem to add the page to the container itself; destroyItem
        // removes it again.
        viewGroup.addView(inflate);
        // A plain substring test: any name containing mp4 anywhere, such as a folder name, gets
        // the play icon.
        if (this.items.get(i).name.contains("mp4")) {
            imageView2.setVisibility(View.VISIBLE);
        } else {
            imageView2.setVisibility(View.GONE);
        }
        Glide.with(this.context).load(this.items.get(i).name).apply(new RequestOptions().fitCenter()).into(imageView);


        relativeLayout.setOnClickListener(new PagerVideoClickListener(this, i));
        return inflate;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup viewGroup, int i, @NonNull Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public int getItemPosition(@NonNull Object obj) {
        // The pager passes back the page View as obj, so a lookup in the CacheItem list finds
        // nothing unless equals matches; -1 becomes POSITION_NONE, which makes the pager drop and
        // rebuild that page after notifyDataSetChanged.
        int indexOf = this.items.indexOf(obj);
        if (indexOf == -1) {
            return POSITION_NONE;
        }
        return indexOf;
    }

}
