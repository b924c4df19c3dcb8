/*
 * Sizes the editor's preview frame to the first image scaled into the bottom layout, starts the
 * song, dismisses the shared loading dialog and then pauses the activity. It reaches the editor
 * through the owner chain of LyricsFileClickListener.
 */
package app.lyrics.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class DelayedPreviewRunnable implements Runnable {
    public final LyricsFileClickListener owner;

    public DelayedPreviewRunnable(LyricsFileClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The sizes are read when the runnable runs, so they come from the last layout pass and
        // are 0 before any layout.
        int bottomLayoutHeight = owner.owner.activity.bottomLayout.getHeight();
        int bottomLayoutWidth = owner.owner.activity.bottomLayout.getWidth();
        // scaleBitmap takes height before width here, and imagePaths must hold at least one entry.
        Bitmap scaleTemp = owner.owner.activity.scaleBitmap(
                BitmapFactory.decodeFile(owner.owner.activity.imagePaths.get(0)),
                bottomLayoutHeight,
                bottomLayoutWidth);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                scaleTemp.getWidth(),
                scaleTemp.getHeight());

        params.addRule(13);

        owner.owner.activity.frameLayout.setLayoutParams(params);

        owner.owner.activity.playSong();
        VideoEditorActivityTheme2.loadingDialog.dismiss();
        // onPause is called right after playSong, so the preview is left in the editor's paused
        // state.
        owner.owner.activity.onPause();
    }
}
