/*
 * Runnable for use once overlayLayout has been measured. It decodes the first image path, scales
 * it to the overlay, sizes frameLayout to the scaled bitmap, starts playback and dismisses
 * progressDialog; these are the same steps as DelayedLayoutRunnable.
 */
package theme5.handlers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

public class LayoutCenterRunnable implements Runnable {
    public final VideoEditorActivityTheme5 activity;

    public LayoutCenterRunnable(VideoEditorActivityTheme5 activity) {
        this.activity = activity;
    }

    public void run() {
        // Read at run time, because these values are zero until layout has happened.
        int overlayHeight = activity.overlayLayout.getHeight();
        int overlayWidth = activity.overlayLayout.getWidth();
        Bitmap scaledBitmap = activity.scaleBitmap(
                BitmapFactory.decodeFile(activity.imageFolderPaths.get(0)),
                overlayHeight,
                overlayWidth
        );

        // The frame gets the bitmap's width and height in pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                scaledBitmap.getWidth(),
                scaledBitmap.getHeight()
        );
        layoutParams.addRule(13);
        activity.frameLayout.setLayoutParams(layoutParams);
        activity.playSong();
        VideoEditorActivityTheme5.progressDialog.dismiss();
    }
}
