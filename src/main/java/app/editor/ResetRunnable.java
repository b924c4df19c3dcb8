/*
 * Restarts the frame sequence unless savingComplete is set. The static paused flag is cleared
 * before restartFrames is called.
 */
package app.editor;

import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

public class ResetRunnable implements Runnable {
    public final VideoEditorActivityTheme8 activity;

    public ResetRunnable(VideoEditorActivityTheme8 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!VideoEditorActivityTheme8.savingComplete) {
            VideoEditorActivityTheme8.paused = false;
            activity.restartFrames();
        }
    }
}
