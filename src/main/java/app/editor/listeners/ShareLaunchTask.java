/*
 * Closes the editor's ad dialog, opens the share screen for the finished video at path, and
 * finishes the editor.
 */
package app.editor.listeners;

import android.content.Intent;

import com.dortetra.lovelyricalvideomaker.activity.ShareVideoActivity;
import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

public class ShareLaunchTask implements Runnable {
    public final VideoEditorActivityTheme4 editor;
    public final String path;

    public ShareLaunchTask(VideoEditorActivityTheme4 videoEditorActivityTheme4, String str) {
        this.editor = videoEditorActivityTheme4;
        this.path = str;
    }

    @Override
    public void run() {
        this.editor.adDialog.dismiss();
        Intent intent = new Intent(this.editor.getApplicationContext(), ShareVideoActivity.class);
        // The flags value is passed as it stands; the extras isFromShare and outpath carry a true
        // flag and the video path.
        intent.addFlags(268468224);
        intent.putExtra("isFromShare", true);
        intent.putExtra("outpath", this.path);
        this.editor.startActivity(intent);
        // finish is called after startActivity, so the editor closes only once the share screen
        // has been launched.
        this.editor.finish();
    }
}
