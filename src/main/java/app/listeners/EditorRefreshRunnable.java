package app.listeners;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

/**
 * Runnable that redraws the editor's first frame when run, on the thread of the handler it is
 * posted to.
 */
public class EditorRefreshRunnable implements Runnable {
    public final VideoEditorActivity activity;

    /**
     * Instantiates a new Editor refresh runnable.
     *
     * @param activity the activity
     */
    public EditorRefreshRunnable(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        this.activity.showFirstFrame();
    }
}
