/*
 * A Runnable that has the editor restart its frame capture from the start.
 */
package helpers;

import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

/**
 * Starts the frame capture again from frame 0.
 */
public class ResetRunnable2 implements Runnable {
    public final VideoEditorActivityTheme3 editor;

    public ResetRunnable2(VideoEditorActivityTheme3 editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        // All restart work, including the frame counter, is in the editor.
        editor.restartFrames();
    }
}
