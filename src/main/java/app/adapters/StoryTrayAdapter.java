/*
 * Shows one row per tray entry, with the user's full name and a circular profile picture loaded
 * through Glide. Tapping a row's layout hands the adapter and the row position to
 * TrayClickListener. The ResultHolder given at construction is kept in the listener field.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.model.TrayModel;

import app.download.ui.ResultHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class StoryTrayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<TrayModel> trayModels;
    public final ResultHolder listener;

    public StoryTrayAdapter(Context context, ArrayList<TrayModel> trayModels, ResultHolder resultHolder) {
        this.context = context;
        this.trayModels = trayModels;
        this.listener = resultHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_user_list, parent, false);
        return new StoryTrayViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoryTrayViewHolder storyTrayViewHolder = (StoryTrayViewHolder) holder;
        storyTrayViewHolder.nameText.setText(trayModels.get(position).getUser().getFull_name());
        // A 0.2-scale version of the same image is shown first as a quick placeholder while the
        // full picture loads.
        Glide.with(context)
                .load(trayModels.get(position).getUser().getProfile_pic_url())
                .thumbnail(0.2f)
                .into(storyTrayViewHolder.avatarView);
        // The position is fixed at bind time, and a new listener on every bind keeps recycled rows
        // pointing at their current entry.
        storyTrayViewHolder.storyLayout.setOnClickListener(new TrayClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return trayModels == null ? 0 : trayModels.size();
    }

    public static class StoryTrayViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarView;
        public RelativeLayout storyLayout;
        public TextView nameText;

        public StoryTrayViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.real_name);
            avatarView = itemView.findViewById(R.id.story_icon);
            storyLayout = itemView.findViewById(R.id.RLStoryLayout);
        }
    }
}
