/*
 * Runnable that calls the editor's restartFrames each time it runs, with no checks and no other
 * state of its own.
 */
package app.editor.listeners;

import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

public class EditorRefreshTask implements Runnable {
    public final VideoEditorActivityTheme4 editor;

    public EditorRefreshTask(VideoEditorActivityTheme4 videoEditorActivityTheme4) {
        this.editor = videoEditorActivityTheme4;
    }

    @Override
    public void run() {
        this.editor.restartFrames();
    }
}
