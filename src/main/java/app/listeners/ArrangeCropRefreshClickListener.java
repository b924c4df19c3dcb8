package app.listeners;

import android.view.View;

import app.gallery.ThemeGridAdapter;

import com.dortetra.lovelyricalvideomaker.activity.ArrangeImageActivity;

/**
 * Click listener for crop type change.
 */
public class ArrangeCropRefreshClickListener implements View.OnClickListener {
    public final ArrangeImageActivity activity;

    /**
     * Instantiates a new Arrange crop refresh click listener.
     *
     * @param activity the activity
     */
    public ArrangeCropRefreshClickListener(ArrangeImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Sets the static scaleMode to "c" for all ThemeGridAdapter users, then redraws the grid
        // with it.
        ThemeGridAdapter.scaleMode = "c";
        ArrangeImageActivity.getAdapter(this.activity).notifyDataSetChanged();
    }
}
