/*
 * Moves from the editor to the share screen. It dismisses the editor's ad dialog and starts
 * ShareVideoActivity with the video path under "outpath" and isFromShare set to true. It then
 * finishes the editor.
 */
package app.lyrics.ui;

import android.content.Intent;

import com.dortetra.lovelyricalvideomaker.activity.ShareVideoActivity;
import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class ShareVideoRunnable implements Runnable {
    public final VideoEditorActivityTheme2 editor;
    public final String path;

    public ShareVideoRunnable(VideoEditorActivityTheme2 editor, String path) {
        this.editor = editor;
        this.path = path;
    }

    @Override
    public void run() {
        editor.adDialog.dismiss();
        Intent intent = new Intent(editor.getApplicationContext(), ShareVideoActivity.class);
        intent.addFlags(268468224);
        intent.putExtra("isFromShare", true);
        intent.putExtra("outpath", path);
        editor.startActivity(intent);
        editor.finish();
    }
}
