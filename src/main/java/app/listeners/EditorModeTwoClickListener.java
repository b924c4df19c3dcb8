package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

/**
 * Editor mode two click listener.
 */
public class EditorModeTwoClickListener implements View.OnClickListener {
    public final VideoEditorActivity activity;

    /**
     * Instantiates a new Editor mode two click listener.
     *
     * @param activity the activity
     */
    public EditorModeTwoClickListener(VideoEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores 2 in lastPosition; like the other mode buttons it pauses first, clears the static
     * initialized flag, then resets playback flags.
     */
    @Override
    public void onClick(View view) {
        this.activity.onPause();
        this.activity.lastPosition = 2;
        VideoEditorActivity.initialized = false;
        this.activity.resetPlaybackFlags();
    }
}
