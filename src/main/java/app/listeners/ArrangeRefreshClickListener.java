package app.listeners;

import android.view.View;

import app.gallery.ThemeGridAdapter;

import com.dortetra.lovelyricalvideomaker.activity.ArrangeImageActivity;

/**
 * Arrange refresh click listener.
 */
public class ArrangeRefreshClickListener implements View.OnClickListener {
    public final ArrangeImageActivity activity;

    /**
     * Instantiates a new Arrange refresh click listener.
     *
     * @param activity the activity
     */
    public ArrangeRefreshClickListener(ArrangeImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // scaleMode is static on ThemeGridAdapter, so "r" applies to every grid that reads it;
        // notifyDataSetChanged redraws with it.
        ThemeGridAdapter.scaleMode = "r";
        ArrangeImageActivity.getAdapter(this.activity).notifyDataSetChanged();
    }
}
