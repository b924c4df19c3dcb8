/*
 * Runnable posted so that it runs once the overlay has been laid out. It scales the first image to
 * the overlay's measured size, gives frameLayout that bitmap's exact size, starts the song and
 * dismisses the shared progressDialog. It has the same steps as DelayedLayoutCenterRunnable, but
 * without the closing onPause call.
 */
package theme5.handlers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

public class DelayedLayoutRunnable implements Runnable {
    public final VideoEditorActivityTheme5 activity;

    public DelayedLayoutRunnable(VideoEditorActivityTheme5 activity) {
        this.activity = activity;
    }

    public void run() {
        // These sizes are zero before layout, which is why the work is posted rather than run
        // inline.
        int overlayHeight = activity.overlayLayout.getHeight();
        int overlayWidth = activity.overlayLayout.getWidth();
        // Uses element 0 of imageFolderPaths, so the list must hold at least one path.
        Bitmap scaledBitmap = activity.scaleBitmap(
                BitmapFactory.decodeFile(activity.imageFolderPaths.get(0)),
                overlayHeight,
                overlayWidth
        );

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                scaledBitmap.getWidth(),
                scaledBitmap.getHeight()
        );
        layoutParams.addRule(13);
        activity.frameLayout.setLayoutParams(layoutParams);
        activity.playSong();
        // progressDialog is static, so this dismisses whichever dialog the activity showed.
        VideoEditorActivityTheme5.progressDialog.dismiss();
    }
}
