/*
 * Pauses the editor by calling its onPause directly. On the first such click only, it also sets
 * the static initialized flag and calls resetPlaybackFlags.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class VideoEditorPauseClickListener implements View.OnClickListener {
    private final VideoEditorActivity activity;

    public VideoEditorPauseClickListener(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onPause();
        // Later clicks skip this block because initialized stays true.
        if (!VideoEditorActivity.initialized) {
            VideoEditorActivity.initialized = true;
            this.activity.resetPlaybackFlags();
        }
    }
}
