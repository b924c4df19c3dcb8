/*
 * Posted to contentLayout after a lyric is chosen; it fits mainLayout to the first image scaled to
 * the content area, centred, then starts the music, closes the loading dialog and calls the
 * activity's onPause.
 */
package editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class PreviewLayoutAfterSelectRunnable implements Runnable {

    public final SongFileItemClickListener outer;

    public PreviewLayoutAfterSelectRunnable(SongFileItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // The editor activity is reached through the listener chain outer.outer; the sizes are
        // read when the runnable runs, not when it was posted.
        int previewHeight = outer.outer.activity.contentLayout.getHeight();
        int previewWidth = outer.outer.activity.contentLayout.getWidth();


        Bitmap previewBitmap = outer.outer.activity.getBitmap(BitmapFactory.decodeFile(outer.outer.activity.imagePaths.get(0)), previewHeight, previewWidth);
        RelativeLayout.LayoutParams previewLayoutParams = new RelativeLayout.LayoutParams(previewBitmap.getWidth(), previewBitmap.getHeight());
        previewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        outer.outer.activity.mainLayout.setLayoutParams(previewLayoutParams);

        outer. outer.activity.playmusic();
        VideoEditorActivityTheme1.loadingdialog.dismiss();
        // The posting listener has already called onPause once before this runs, so onPause runs
        // again here after playmusic.
        outer.outer.activity.onPause();
    }
}
