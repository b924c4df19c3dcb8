/*
 * Runnable that starts the editor's frame saving when run, so that call can be posted to a handler
 * or thread instead of made inline.
 */
package theme5.handlers;

import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

public class EditorInitRunnable implements Runnable {

    public final VideoEditorActivityTheme5 theme;

    public EditorInitRunnable(VideoEditorActivityTheme5 theme) {
        this.theme = theme;
    }

    @Override
    public void run() {
        theme.startSavingFrames();
    }
}
