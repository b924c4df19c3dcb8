/*
 * When run, closes the editor's native ad dialog, opens the share screen with the output path, and
 * finishes the editor.
 */
package theme5.handlers;

import android.content.Intent;

import com.dortetra.lovelyricalvideomaker.activity.ShareVideoActivity;
import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

public class ShareLaunchRunnable implements Runnable {

    public final VideoEditorActivityTheme5 theme;
    public final String outPath;

    public ShareLaunchRunnable(VideoEditorActivityTheme5 theme, String outPath) {
        this.theme = theme;
        this.outPath = outPath;
    }

    @Override
    public void run() {
        theme.nativeAdDialog.dismiss();
        Intent intent = new Intent(theme.getApplicationContext(), ShareVideoActivity.class);
        intent.addFlags(268468224);
        // The share screen receives a share marker and the output file path under the keys
        // isFromShare and outpath.
        intent.putExtra("isFromShare", true);
        intent.putExtra("outpath", this.outPath);
        theme.startActivity(intent);
        // Finishing after startActivity takes the editor out of the back stack, so pressing back
        // from the share screen does not return here.
        theme.finish();
    }
}
