/*
 * Runnable that reads the editor's static subtitleText content when it runs and passes it to
 * addSubtitleView.
 */
package app.listeners;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class EditorTextCaptureTask implements Runnable {
    public final VideoEditorActivity activity;
    public EditorTextCaptureTask(VideoEditorActivity a){activity=a;}
    @Override public void run(){activity.addSubtitleView(VideoEditorActivity.subtitleText.getText().toString());}
}
