/*
 * Runnable that calls the static VideoEditorActivityTheme5.startSaving with the held activity, on
 * whatever thread runs or posts it.
 */
package theme5.handlers;

import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

public class EditorUpdateRunnable implements Runnable {
    public final VideoEditorActivityTheme5 activity;

    public EditorUpdateRunnable(VideoEditorActivityTheme5 activity) {
        // Holds the activity until run is called.
        this.activity = activity;
    }

    public void run() {
        VideoEditorActivityTheme5.startSaving(activity);
    }
}
