/*
 * Runnable that, unless the static isSaveAsync flag is set, clears the static isPaused flag and
 * has the activity reset its frame counter.
 */
package editor;

import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class ActivityRestartRunnable implements Runnable {

    public final VideoEditorActivityTheme1 activity;

    public ActivityRestartRunnable(VideoEditorActivityTheme1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!VideoEditorActivityTheme1.isSaveAsync) {
            VideoEditorActivityTheme1.isPaused = false;
            this.activity.resetFrameCounter();
        }
    }
}
