/*
 * Runnable that calls the editor's resetFrameCounter when run, so the reset can be posted to a
 * handler or view.
 */
package editor;

import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class EditorRunnable implements Runnable {
    public final VideoEditorActivityTheme1 activity;

    public EditorRunnable(VideoEditorActivityTheme1 videoEditorActivityTheme1) {
        activity = videoEditorActivityTheme1;
    }

    public void run() {
        activity.resetFrameCounter();
    }
}
