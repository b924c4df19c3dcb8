package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

/**
 * Click listener for the editor toolbar.
 */
public class SlideUpPanelClickListener implements View.OnClickListener {
    public final VideoEditorActivity activity;

    /**
     * Instantiates a new Slide up panel click listener.
     *
     * @param activity the activity
     */
    public SlideUpPanelClickListener(VideoEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * Acts only while the toolbar is GONE, so repeated taps do not replay the slide; mainLayout is
     * hidden first so only one panel shows.
     */
    @Override
    public void onClick(View view) {
        if (this.activity.toolbarBox.getVisibility() == View.GONE) {
            this.activity.mainLayout.setVisibility(View.GONE);
            this.activity.slideUp(this.activity.toolbarBox);
        }
    }
}
