package app.videoeditor.handlers;

import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

/**
 * Wraps editor.restartFrames() so it can be handed anywhere a Runnable is expected.
 */
public class DeferredEditorRunnable implements Runnable {
    final private VideoEditorActivityTheme7 editor;

    public DeferredEditorRunnable(VideoEditorActivityTheme7 editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        VideoEditorActivityTheme7 editor = this.editor;
        editor.restartFrames();
    }
}
