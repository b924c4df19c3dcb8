/*
 * Fits the preview frame to the first image and starts playback once the editor's main layout has
 * measured sizes. The bitmap's scaled width and height become frameContainer's size, and the
 * static progress dialog is dismissed last.
 */
package app.videoeditor.handlers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

public class ApplyBackgroundRunnable implements Runnable {
    public final VideoEditorActivityTheme7 activity;

    public ApplyBackgroundRunnable(VideoEditorActivityTheme7 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int height = this.activity.mainLayout.getHeight();
        int width = this.activity.mainLayout.getWidth();
        // The first path in imagePaths sets the frame size for all later frames.
        Bitmap d = this.activity.scaleBitmap(BitmapFactory.decodeFile(this.activity.imagePaths.get(0)), height, width);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(d.getWidth(), d.getHeight());
        lp.addRule(13);
        this.activity.frameContainer.setLayoutParams(lp);
        this.activity.startPlayback();
        VideoEditorActivityTheme7.progressDialog.dismiss();
    }
}
