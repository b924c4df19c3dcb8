/*
 * Closes the editor's main dialog, opens the share screen with the given output path, then
 * finishes the editor.
 */
package app.listeners;

import android.content.Intent;

import com.dortetra.lovelyricalvideomaker.activity.ShareVideoActivity;
import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

/**
 * Share launch runnable.
 */
public class ShareLaunchRunnable implements Runnable {
    public final VideoEditorActivity activity;
    public final String outPath;

    /**
     * Instantiates a new Share launch runnable.
     *
     * @param activity the activity
     * @param outPath  the out path
     */
    public ShareLaunchRunnable(VideoEditorActivity activity, String outPath) {
        this.activity = activity;
        this.outPath = outPath;
    }

    @Override
    public void run() {

        this.activity.mainDialog.dismiss();
        Intent myIntent = new Intent(this.activity.getApplicationContext(), ShareVideoActivity.class);
        myIntent.addFlags(268468224);
        // ShareVideoActivity receives "isFromShare" as true and "outpath" as the path passed to
        // the constructor.
        myIntent.putExtra("isFromShare", true);
        myIntent.putExtra("outpath", this.outPath);
        this.activity.startActivity(myIntent);
        // finish runs after startActivity, so the editor is removed and back from the share screen
        // does not return to it.
        this.activity.finish();
    }
}
