/*
 * Calls the editor's resetFrameCounter when run, so a handler or thread can trigger that reset
 * later.
 */
package app.lyrics.ui;

import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class EditorRunnable implements Runnable {
    public final VideoEditorActivityTheme2 editor;

    public EditorRunnable(VideoEditorActivityTheme2 editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        editor.resetFrameCounter();
    }
}
