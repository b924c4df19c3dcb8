package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

/**
 * Slide down click listener.
 */
public class SlideDownClickListener implements View.OnClickListener {
    public final VideoEditorActivity activity;

    /**
     * Instantiates a new Slide down click listener.
     *
     * @param activity the activity
     */
    public SlideDownClickListener(VideoEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes mainLayout to slideDown; the toolbar box is handled by SlideDownPanelClickListener.
     */
    @Override
    public void onClick(View view) {
        this.activity.slideDown(this.activity.mainLayout);
    }
}
