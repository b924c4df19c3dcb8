/*
 * Builds a square, centre-cropped thumbnail for each theme asset name in the array and loads the
 * image into it by its asset path. The item count follows the array length, so the array must not
 * be null.
 */
package adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The editor's horizontal strip of style thumbnails, one per file in the "theme" asset folder.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeHolder> {
    public VideoEditorActivity activity;
    public String[] themes;

    public ThemeAdapter(VideoEditorActivity activity, String[] themes) {
        this.activity = activity;
        this.themes = themes;
    }

    @Override
    public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView thumb = new ImageView(activity);
        // The side scales with the screen width, with 1080 px giving 200; integer math truncates,
        // so 720 px gives 144000 / 1080 = 133.
        int size = (VideoEditorActivity.screenWidth * 200) / 1080;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        // Each side gets a margin of a twentieth of the thumbnail, so a 200 px thumbnail has 10 px
        // around it.
        params.setMargins(size / 20, size / 20, size / 20, size / 20);
        thumb.setLayoutParams(params);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ThemeHolder(thumb);
    }

    @Override
    public void onBindViewHolder(ThemeHolder holder, int position) {
        // Default options are built anew on every bind.
        DisplayImageOptions options = new DisplayImageOptions.Builder().build();
        // The name is appended to the asset folder URI, so the themes array must hold bare file
        // names such as those listed from the folder.
        ImageLoader.getInstance().displayImage("assets://theme/" + themes[position], holder.thumb, options);
    }

    @Override
    public int getItemCount() {
        return themes.length;
    }

    public static class ThemeHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;

        public ThemeHolder(ImageView thumb) {
            super(thumb);
            this.thumb = thumb;
        }
    }
}
