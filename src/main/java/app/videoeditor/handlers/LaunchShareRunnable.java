/*
 * Completes an export by closing the export dialog, opening the share screen with the output path
 * in a fresh task, and then finishing the editor so back navigation cannot return to it.
 */
package app.videoeditor.handlers;

import android.content.Intent;

import com.dortetra.lovelyricalvideomaker.activity.ShareVideoActivity;
import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

public class LaunchShareRunnable implements Runnable {
    final private VideoEditorActivityTheme7 editor;
    final private String outPath;

    public LaunchShareRunnable(VideoEditorActivityTheme7 editor, String outPath) {
        this.editor = editor;
        this.outPath = outPath;
    }

    @Override
    public void run() {
        editor.exportDialog.dismiss();
        Intent intent = new Intent(editor.getApplicationContext(), ShareVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Combined with NEW_TASK, this flag clears the existing task, so the earlier screens are
        // dropped.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.putExtra("isFromShare", true);
        intent.putExtra("outpath", outPath);
        editor.startActivity(intent);
        editor.finish();
    }
}
