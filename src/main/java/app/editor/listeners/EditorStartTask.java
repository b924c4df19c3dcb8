/*
 * Runnable whose only action is to call the editor's loadBannerAd each time it runs.
 */
package app.editor.listeners;

import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

public class EditorStartTask implements Runnable {
    public final VideoEditorActivityTheme4 editor;

    public EditorStartTask(VideoEditorActivityTheme4 videoEditorActivityTheme4) {
        this.editor = videoEditorActivityTheme4;
    }

    @Override
    public void run() {
        this.editor.loadBannerAd();
    }
}
