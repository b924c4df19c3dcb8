/*
 * Passes the current text of the shared subtitle view to the video editor's addRoundedLabel,
 * reading it at run time, not at construction.
 */
package app.listeners;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class VideoTitleApplyTask implements Runnable {
    public final VideoEditorActivity activity;

    public VideoTitleApplyTask(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.addRoundedLabel(VideoEditorActivity.subtitleText.getText().toString());
    }
}
