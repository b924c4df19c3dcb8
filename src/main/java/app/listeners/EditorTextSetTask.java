/*
 * Runnable that reads the editor's static titleText content when it runs and passes it to
 * addSmallLabel.
 */
package app.listeners;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class EditorTextSetTask implements Runnable {
    public final VideoEditorActivity activity;
    public EditorTextSetTask(VideoEditorActivity a){activity=a;}
    @Override public void run(){activity.addSmallLabel(VideoEditorActivity.titleText.getText().toString());}
}
