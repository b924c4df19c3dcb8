/*
 * Runnable that calls beginCapture, clearing exitRequested first, only when the static exportDone
 * flag is false; when exportDone is true it does nothing.
 */
package app.editor.events;

import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

public class ResumePlaybackRunnable implements Runnable {
    public final VideoEditorActivityTheme6 activity;

    public ResumePlaybackRunnable(VideoEditorActivityTheme6 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!VideoEditorActivityTheme6.exportDone) {
            VideoEditorActivityTheme6.exitRequested = false;
            this.activity.beginCapture();
        }
    }
}
