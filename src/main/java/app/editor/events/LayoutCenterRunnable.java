/*
 * Fits the editor's backgroundLayout to the first image in path_list after scaling that image to
 * the preview area's current height and width. It then starts playback and closes the static
 * saving dialog, which therefore remains visible until the layout change is done.
 */
package app.editor.events;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

public class LayoutCenterRunnable implements Runnable {
    public final VideoEditorActivityTheme6 activity;

    public LayoutCenterRunnable(VideoEditorActivityTheme6 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // These sizes are zero until previewLayout has been laid out, so this runnable is meant to
        // be posted.
        int height = this.activity.previewLayout.getHeight();
        int width = this.activity.previewLayout.getWidth();
        Bitmap bitmap = this.activity.scaleBitmap(BitmapFactory.decodeFile(this.activity.path_list.get(0)), height, width);
        // The params take the scaled bitmap's width and height, not the preview's, so the
        // background matches the image's aspect.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        layoutParams.addRule(13);
        this.activity.backgroundLayout.setLayoutParams(layoutParams);
        this.activity.startPlayback();
        VideoEditorActivityTheme6.dialog_saving_video.dismiss();
    }
}
