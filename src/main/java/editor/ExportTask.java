/*
 * Runs the inherited save-and-encode steps, then passes the encoded file to the theme3 editor. The
 * context given must be a VideoEditorActivityTheme3.
 */
package editor;

import android.content.Context;

import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

import task.ProjectSaveTask;

/**
 * Theme3's encoder: ProjectSaveTask's steps, then the editor's exportVideo adds the music.
 */
public class ExportTask extends ProjectSaveTask {
    /**
     * frameRate is passed to the parent unchanged, as a string.
     */
    public ExportTask(Context context, String frameRate) {
        super(context, frameRate);
    }

    /**
     * The cast fails if the task was built with any other context.
     */
    @Override
    public void videoEncoded(String path) {
        ((VideoEditorActivityTheme3) context).exportVideo(path);
    }

    @Override
    public void dismissExportDialog() {
        ((VideoEditorActivityTheme3) context).adDialog.dismiss();
    }
}
