/*
 * Runnable that clears the shared static isPaused flag and restarts the editor's frames, unless
 * the static isSavingDone flag is already set.
 */
package app.editor.listeners;

import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

public class EditorResetTask implements Runnable {
    public final VideoEditorActivityTheme4 editor;

    public EditorResetTask(VideoEditorActivityTheme4 videoEditorActivityTheme4) {
        this.editor = videoEditorActivityTheme4;
    }

    @Override
    public void run() {
        // When isSavingDone is true the run does nothing, so isPaused keeps its current value.
        if (!VideoEditorActivityTheme4.isSavingDone) {
            VideoEditorActivityTheme4.isPaused = false;
            this.editor.restartFrames();
        }
    }
}
