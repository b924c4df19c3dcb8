/*
 * Resumes frame saving unless it has already finished: when saveComplete is false it clears
 * exitRequested and calls startSavingFrames.
 */
package theme5.handlers;

import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

public class ResumeCheckRunnable implements Runnable {
    public final VideoEditorActivityTheme5 activity;

    public ResumeCheckRunnable(VideoEditorActivityTheme5 activity) {
        this.activity = activity;
    }

    public void run() {
        // FontItemClickListener sets this flag to false after a font change.
        if (!VideoEditorActivityTheme5.saveComplete) {
            VideoEditorActivityTheme5.exitRequested = false;
            activity.startSavingFrames();
        }
    }
}
