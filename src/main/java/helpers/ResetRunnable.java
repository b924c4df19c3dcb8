/*
 * Restarts the editor's frames unless the static saveDone flag is set, clearing leaving first.
 */
package helpers;

import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

public class ResetRunnable implements Runnable {
    public final VideoEditorActivityTheme3 editor;

    public ResetRunnable(VideoEditorActivityTheme3 editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        if (!VideoEditorActivityTheme3.saveDone) {
            VideoEditorActivityTheme3.leaving = false;
            editor.restartFrames();
        }
    }
}
