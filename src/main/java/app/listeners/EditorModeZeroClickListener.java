package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

/**
 * Editor mode zero click listener.
 */
public class EditorModeZeroClickListener implements View.OnClickListener {
    public final VideoEditorActivity activity;

    /**
     * Instantiates a new Editor mode zero click listener.
     *
     * @param activity the activity
     */
    public EditorModeZeroClickListener(VideoEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * Pauses, stores 0 in lastPosition and clears the static initialized flag before resetting
     * playback flags; the mode one to three listeners differ only in this value.
     */
    @Override
    public void onClick(View view) {
        this.activity.onPause();
        this.activity.lastPosition = 0;
        VideoEditorActivity.initialized = false;
        this.activity.resetPlaybackFlags();
    }
}
