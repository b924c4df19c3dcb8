/*
 * Clears the static paused flag and resets the activity's frame counter, but only while
 * saveComplete is false; once a save has completed, a run does nothing.
 */
package app.lyrics.ui;

import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class ResetStateRunnable implements Runnable {
    public final VideoEditorActivityTheme2 mActivity;

    public ResetStateRunnable(VideoEditorActivityTheme2 activity) {
        mActivity = activity;
    }

    public void run() {
        if (!VideoEditorActivityTheme2.saveComplete) {
            VideoEditorActivityTheme2.paused = false;
            mActivity.resetFrameCounter();
        }
    }
}
