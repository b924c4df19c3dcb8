package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

/**
 * Slide down panel click listener.
 */
public class SlideDownPanelClickListener implements View.OnClickListener {
    public final VideoEditorActivity activity;

    /**
     * Instantiates a new Slide down panel click listener.
     *
     * @param activity the activity
     */
    public SlideDownPanelClickListener(VideoEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes toolbarBox to slideDown; SlideUpPanelClickListener brings it back only when it is
     * GONE.
     */
    @Override
    public void onClick(View view) {
        this.activity.slideDown(this.activity.toolbarBox);
    }
}
