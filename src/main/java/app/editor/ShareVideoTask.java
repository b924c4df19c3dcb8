/*
 * Runnable that moves from the editor to the share screen. It dismisses the ad dialog, starts
 * ShareVideoActivity with isFromShare true and the output path under "outpath", then finishes the
 * editor.
 */
package app.editor;

import android.content.Intent;

import com.dortetra.lovelyricalvideomaker.activity.ShareVideoActivity;
import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

public class ShareVideoTask implements Runnable {

    public final VideoEditorActivityTheme8 editor;
    public final String outputPath;

    public ShareVideoTask(VideoEditorActivityTheme8 editor, String outputPath) {
        this.editor = editor;
        this.outputPath = outputPath;
    }

    @Override
    public void run() {
        editor.adDialog.dismiss();
        Intent intent = new Intent(editor.getApplicationContext(), ShareVideoActivity.class);
        // NEW_TASK with CLEAR_TASK clears the existing task, so back from the share screen does
        // not return to the editor.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("isFromShare", true);
        intent.putExtra("outpath", outputPath);
        editor.startActivity(intent);
        editor.finish();
    }
}
