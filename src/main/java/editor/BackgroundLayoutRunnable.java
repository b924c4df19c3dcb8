/*
 * Sizes the editor's main layout from the first selected image, then starts the music and closes
 * the static loading dialog.
 */
package editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class BackgroundLayoutRunnable implements Runnable {
    public final VideoEditorActivityTheme1 activity;

    public BackgroundLayoutRunnable(VideoEditorActivityTheme1 videoEditorActivityTheme1) {
        activity = videoEditorActivityTheme1;
    }

    public void run() {
        // This must run after contentLayout has been laid out; before layout, its width and height
        // read 0.
        int height = activity.contentLayout.getHeight();
        int width = activity.contentLayout.getWidth();
        Bitmap bitmap = activity.getBitmap(BitmapFactory.decodeFile(activity.imagePaths.get(0)), height, width);
        // The main layout takes the size of the bitmap that getBitmap returns, not the size of
        // contentLayout. imagePaths must hold at least one path, because get(0) is read.
        android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        layoutParams.addRule(13);
        activity.mainLayout.setLayoutParams(layoutParams);
        activity.playmusic();
        VideoEditorActivityTheme1.loadingdialog.dismiss();
    }
}
