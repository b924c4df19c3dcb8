/*
 * Runnable that reads the editor's static titleText content when it runs and passes it to
 * addBoxedTitleView.
 */
package app.listeners;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class EditorTextCommitTask implements Runnable {
    public final VideoEditorActivity activity;
    public EditorTextCommitTask(VideoEditorActivity a){activity=a;}
    @Override public void run(){activity.addBoxedTitleView(VideoEditorActivity.titleText.getText().toString());}
}
