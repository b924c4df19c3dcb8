/*
 * Runnable that reads the editor's static titleText content when it runs and passes it to
 * addStyledLabel.
 */
package app.listeners;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class EditorTextApplyTask implements Runnable {
    public final VideoEditorActivity activity;
    public EditorTextApplyTask(VideoEditorActivity a){activity=a;}
    @Override public void run(){activity.addStyledLabel(VideoEditorActivity.titleText.getText().toString());}
}
