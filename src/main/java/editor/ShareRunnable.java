/*
 * Moves from the editor to the share screen. It dismisses the ad dialog, starts ShareVideoActivity
 * with the output path under "outpath" and isFromShare set to true, and finishes the editor.
 */
package editor;

import android.content.Intent;

import com.dortetra.lovelyricalvideomaker.activity.ShareVideoActivity;
import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class ShareRunnable implements Runnable {
    public final String outputPath;
    public final VideoEditorActivityTheme1 activity;

    public ShareRunnable(VideoEditorActivityTheme1 videoEditorActivityTheme1, String str) {
        activity = videoEditorActivityTheme1;
        outputPath = str;
    }

    public void run() {
        activity.adDialog.dismiss();

        Intent intent = new Intent(activity.getApplicationContext(), ShareVideoActivity.class);
        intent.addFlags(268468224);
        intent.putExtra("isFromShare", true);
        intent.putExtra("outpath", outputPath);
        activity.startActivity(intent);
        // Because the editor finishes right after the share screen starts, pressing back there
        // does not return to this editor instance.
        activity.finish();
    }
}
