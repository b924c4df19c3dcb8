/*
 * Restarts the frame sequence when run, unless saveDone is set.
 */
package app.videoeditor.handlers;

import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

public class ResetPlaybackRunnable implements Runnable {
    public final VideoEditorActivityTheme7 activity;

    public ResetPlaybackRunnable(VideoEditorActivityTheme7 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Once saveDone is set the frames are left as they are.
        if (!VideoEditorActivityTheme7.saveDone) {
            VideoEditorActivityTheme7.exiting = false;
            this.activity.restartFrames();
        }
    }
}
