/*
 * Wraps the editor's initAd call so it can be posted and run later on the thread that runs the
 * queue.
 */
package helpers;

import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

public class EditorUpdateRunnable implements Runnable {
    public final VideoEditorActivityTheme3 editor;

    public EditorUpdateRunnable(VideoEditorActivityTheme3 editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        editor.initAd();
    }
}
