package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

/**
 * Editor mode one click listener.
 */
public class EditorModeOneClickListener implements View.OnClickListener {

    public final VideoEditorActivity activity;

    /**
     * Instantiates a new Editor mode one click listener.
     *
     * @param activity the activity
     */
    public EditorModeOneClickListener(VideoEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * Same as the other mode buttons but stores 1 in lastPosition; pause comes first, then
     * initialized is cleared and flags reset.
     */
    @Override
    public void onClick(View view) {
        this.activity.onPause();
        this.activity.lastPosition = 1;
        VideoEditorActivity.initialized = false;
        this.activity.resetPlaybackFlags();
    }
}
