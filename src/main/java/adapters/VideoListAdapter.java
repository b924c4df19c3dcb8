/*
 * Shows one row per path in the list, with the file's name and a thumbnail loaded from the path.
 * The activity is told about an empty list once, when the adapter is built. The adapter keeps the
 * list it is given, so later changes to it show up after a notify call.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Home's horizontal list of saved videos: a thumbnail and the file name per row. An empty list is
 * reported to the activity through showEmptyView.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    public StartActivity activity;
    public ArrayList<String> paths;

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView name;

        public VideoViewHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.videoThumb);
            name = view.findViewById(R.id.videoName);
        }
    }

    public VideoListAdapter(StartActivity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
        // Only the starting list is checked; a list emptied later is not reported from here.
        if (paths.isEmpty()) {
            activity.showEmptyView(activity);
        }
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for its layout parameters.
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // Only the last path segment is shown, so "/videos/a.mp4" shows "a.mp4".
        holder.name.setText(new File(paths.get(position)).getName());
        // Glide decodes the preview from the same path and cancels any earlier load on this
        // recycled view.
        Glide.with(activity).load(paths.get(position)).into(holder.thumb);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
