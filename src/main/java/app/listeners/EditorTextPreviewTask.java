/*
 * Runnable that reads the editor's static subtitleText content when it runs and passes it to
 * addBoxedLyricView.
 */
package app.listeners;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class EditorTextPreviewTask implements Runnable {
    public final VideoEditorActivity activity;
    public EditorTextPreviewTask(VideoEditorActivity a){activity=a;}
    @Override public void run(){activity.addBoxedLyricView(VideoEditorActivity.subtitleText.getText().toString());}
}
