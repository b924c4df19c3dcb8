/*
 * Runnable that reads the editor's static titleText content when it runs and passes it to
 * addLyricCaption.
 */
package app.listeners;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class EditorTextLoadTask implements Runnable {
    public final VideoEditorActivity activity;
    public EditorTextLoadTask(VideoEditorActivity a){activity=a;}
    @Override public void run(){activity.addLyricCaption(VideoEditorActivity.titleText.getText().toString());}
}
