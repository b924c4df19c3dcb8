package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

/**
 * Editor mode three click listener.
 */
public class EditorModeThreeClickListener implements View.OnClickListener {
    public final VideoEditorActivity activity;

    /**
     * Instantiates a new Editor mode three click listener.
     *
     * @param activity the activity
     */
    public EditorModeThreeClickListener(VideoEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores 3 in lastPosition after pausing; initialized is static, so clearing it affects every
     * VideoEditorActivity instance.
     */
    @Override
    public void onClick(View view) {
        this.activity.onPause();
        this.activity.lastPosition = 3;
        VideoEditorActivity.initialized = false;
        this.activity.resetPlaybackFlags();
    }
}
