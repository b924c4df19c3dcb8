/*
 * Reads the content layout's current height and width, scales the first selected image to fit them
 * and gives the preview root that size. It then hands off to music playback and closes the static
 * loading dialog.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

// Sizes the preview to the first image, then starts playback
public class InitialLayoutRunnable implements Runnable {
    public final VideoEditorActivityTheme8 activity;

    public InitialLayoutRunnable(VideoEditorActivityTheme8 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int previewHeight = activity.contentLayout.getHeight();
        int previewWidth = activity.contentLayout.getWidth();
        // Only the first image path decides the size. The list must be non-empty and the file must
        // decode, because the scaled bitmap's width and height are read next.
        Bitmap scaledBitmap = activity.scaleBitmap(
                BitmapFactory.decodeFile(activity.imagePaths.get(0)),
                previewHeight, previewWidth
        );
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                scaledBitmap.getWidth(), scaledBitmap.getHeight()
        );
        // The preview root takes the scaled bitmap's exact size and is centred in its parent,
        // leaving equal margins on any axis it does not fill.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.previewRoot.setLayoutParams(layoutParams);

        activity.startMusic();
        // The loading dialog is closed only after startMusic has been called.
        VideoEditorActivityTheme8.loadingDialog.dismiss();
    }
}
