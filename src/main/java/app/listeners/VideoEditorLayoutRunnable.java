/*
 * Once the bottom panel has a size, fits the first saved image inside it and sizes colorFrame to
 * the fitted bitmap. It then pads the bottom label box, starts playback and closes the loading
 * dialog.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class VideoEditorLayoutRunnable implements Runnable {
    private final VideoEditorActivity activity;

    public VideoEditorLayoutRunnable(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int maxHeight = this.activity.bottomPanel.getHeight();
        int maxWidth = this.activity.bottomPanel.getWidth();
        // The panel's height is passed before its width, and both are read when this runs, so the
        // panel should already be laid out.
        Bitmap bmp = this.activity.scaleBitmapToFit(BitmapFactory.decodeFile(this.activity.savedImagePaths.get(0)), maxHeight, maxWidth);
        RelativeLayout.LayoutParams lparam = new RelativeLayout.LayoutParams(bmp.getWidth(), bmp.getHeight());
        // 13: center in parent
        lparam.addRule(13);
        this.activity.colorFrame.setLayoutParams(lparam);
        // padding scaled from 125px on a 1920px-high frame
        int h = (bmp.getHeight() * 125) / 1920;
        this.activity.bottomLabelBox.setPadding(0, h, 0, h);
        this.activity.startPlayback();
        // Dismissed last, so the dialog stays up through sizing and the start of playback.
        VideoEditorActivity.loadingDialog.dismiss();
    }
}
