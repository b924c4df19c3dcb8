/*
 * Leaves the editor for the share screen. It closes the editor's native-ad dialog, starts the
 * share activity with the output path and a share flag, then finishes the editor.
 */
package app.editor.events;

import android.content.Intent;

import com.dortetra.lovelyricalvideomaker.activity.ShareVideoActivity;
import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

public class OpenShareScreenRunnable implements Runnable {
    public final VideoEditorActivityTheme6 editorActivity;
    public final String outPath;

    public OpenShareScreenRunnable(VideoEditorActivityTheme6 editorActivity, String outPath) {
        this.editorActivity = editorActivity;
        this.outPath = outPath;
    }

    @Override
    public void run() {
        editorActivity.dialog_native.dismiss();
        Intent i = new Intent(editorActivity.getApplicationContext(), ShareVideoActivity.class);
        i.addFlags(268468224);
        i.putExtra("isFromShare", true);
        i.putExtra("outpath", outPath);
        // The share screen is started before the editor finishes, using the editor's context.
        editorActivity.startActivity(i);
        editorActivity.finish();
    }
}
