/*
 * Deferred start of the editor preview. If no save has completed, it clears paused and shows the
 * first frame; after a completed save it does nothing.
 */
package app.listeners;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class VideoEditorDelayedStartRunnable implements Runnable {
    private final VideoEditorActivity activity;

    public VideoEditorDelayedStartRunnable(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!VideoEditorActivity.saveComplete) {
            VideoEditorActivity.paused = false;
            this.activity.showFirstFrame();
        }
    }
}
