/*
 * Passes the current text of the shared subtitle view to the video editor's addBorderedText,
 * reading it at run time, not at construction.
 */
package app.listeners;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class VideoTextApplyTask implements Runnable {
    public final VideoEditorActivity activity;

    public VideoTextApplyTask(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.addBorderedText(VideoEditorActivity.subtitleText.getText().toString());
    }
}
