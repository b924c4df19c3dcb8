/*
 * Sizes the preview container to the first image, scaled against the ad container's current size,
 * then starts the song and closes the loading dialog.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

public class PreviewLayoutTask implements Runnable {
    public final VideoEditorActivityTheme4 editor;

    public PreviewLayoutTask(VideoEditorActivityTheme4 videoEditorActivityTheme4) {
        this.editor = videoEditorActivityTheme4;
    }

    @Override
    public void run() {
        // These are measured sizes, so this must run after layout; before that both values are 0.
        int height = this.editor.adContainer.getHeight();
        int width = this.editor.adContainer.getWidth();
        // Height is passed before width. decodeFile returns null if the first path cannot be
        // decoded.
        Bitmap scaleBitmap = this.editor.resizeBitmap(BitmapFactory.decodeFile(this.editor.imagePaths.get(0)), height, width);
        // The container takes the scaled bitmap's own width and height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(scaleBitmap.getWidth(), scaleBitmap.getHeight());
        layoutParams.addRule(13);
        this.editor.rootContainer.setLayoutParams(layoutParams);
        this.editor.playSong();
        // The static loadingDialog is dismissed only after playback has been started.
        VideoEditorActivityTheme4.loadingDialog.dismiss();
    }
}
