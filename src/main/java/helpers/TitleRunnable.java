/*
 * Ends an export: it dismisses the editor's progress dialog and opens ShareVideoActivity on the
 * saved file in a fresh task.
 */
package helpers;

import android.content.Intent;

import com.dortetra.lovelyricalvideomaker.activity.ShareVideoActivity;
import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

/**
 * The last export step: closes the progress dialog and opens the share screen on the saved video.
 */
public class TitleRunnable implements Runnable {
    public final VideoEditorActivityTheme3 editor;
    public final String path;

    public TitleRunnable(VideoEditorActivityTheme3 editor, String path) {
        this.editor = editor;
        this.path = path;
    }

    @Override
    public void run() {
        // The dialog is dismissed before the activity finishes so it is not left attached to a
        // closing window.
        editor.adDialog.dismiss();
        Intent intent = new Intent(editor.getApplicationContext(), ShareVideoActivity.class);
        // NEW_TASK with CLEAR_TASK removes the existing activities of the task, so back from the
        // share screen does not return to the editor.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("isFromShare", true);
        // The share screen reads the video path from "outpath" and the source flag from
        // "isFromShare".
        intent.putExtra("outpath", path);
        editor.startActivity(intent);
        editor.finish();
    }
}
