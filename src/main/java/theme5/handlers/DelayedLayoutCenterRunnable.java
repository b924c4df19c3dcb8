/*
 * Posted to overlayLayout by SongItemClickListener so that it runs after layout, when the
 * overlay's width and height are measured. It fits the first image to the overlay, gives
 * frameLayout that bitmap's exact size, starts the song, dismisses progressDialog and then calls
 * the activity's onPause.
 */
package theme5.handlers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

public class DelayedLayoutCenterRunnable implements Runnable {
    public final SongItemClickListener parent;

    public DelayedLayoutCenterRunnable(SongItemClickListener parent) {
        this.parent = parent;
    }

    public void run() {
        // Reaches the activity through SongItemClickListener.parent, which is the
        // SongPickerClickListener that owns it.
        VideoEditorActivityTheme5 activity = parent.parent.activity;
        int overlayHeight = activity.overlayLayout.getHeight();
        int overlayWidth = activity.overlayLayout.getWidth();
        // Decodes the first entry of imageFolderPaths, so that list must not be empty.
        Bitmap scaledBitmap = activity.scaleBitmap(
                BitmapFactory.decodeFile(activity.imageFolderPaths.get(0)),
                overlayHeight,
                overlayWidth
        );

        // frameLayout takes the pixel size of the scaled bitmap, not the size of the overlay.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                scaledBitmap.getWidth(),
                scaledBitmap.getHeight()
        );
        layoutParams.addRule(13);
        activity.frameLayout.setLayoutParams(layoutParams);
        activity.playSong();
        VideoEditorActivityTheme5.progressDialog.dismiss();
        // onPause is called directly, right after playSong.
        activity.onPause();
    }
}
