/*
 * Runnable that calls the editor's restartFrames each time it runs, so the restart can be queued
 * as a task.
 */
package app.editor;

import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

public class EditorRefreshTask implements Runnable {

    public final VideoEditorActivityTheme8 editor;

    public EditorRefreshTask(VideoEditorActivityTheme8 editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        editor.restartFrames();
    }
}
