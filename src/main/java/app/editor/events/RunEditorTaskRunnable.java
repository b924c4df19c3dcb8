/*
 * Runnable that calls the editor activity's beginCapture when run, so capture can be scheduled as
 * a Runnable.
 */
package app.editor.events;

import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

public class RunEditorTaskRunnable implements Runnable {
    public final VideoEditorActivityTheme6 editorActivity;

    public RunEditorTaskRunnable(VideoEditorActivityTheme6 editorActivity) {
        this.editorActivity = editorActivity;
    }

    @Override
    public void run() {
        editorActivity.beginCapture();
    }
}
