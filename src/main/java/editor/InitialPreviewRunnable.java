/*
 * Runnable that sizes mainLayout to the first selected image scaled to contentLayout's current
 * size, centres it in its parent, then starts the music and closes the loading dialog.
 */
package editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class InitialPreviewRunnable implements Runnable {

    public final VideoEditorActivityTheme1 activity;

    public InitialPreviewRunnable(VideoEditorActivityTheme1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int previewHeight = this.activity.contentLayout.getHeight();
        int previewWidth = this.activity.contentLayout.getWidth();


        // imagePaths must hold at least one entry; the scaled bitmap is used only for its width
        // and height in the layout parameters.
        Bitmap previewBitmap = this.activity.getBitmap(BitmapFactory.decodeFile(this.activity.imagePaths.get(0)), previewHeight, previewWidth);
        RelativeLayout.LayoutParams previewLayoutParams = new RelativeLayout.LayoutParams(previewBitmap.getWidth(), previewBitmap.getHeight());
        previewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.activity.mainLayout.setLayoutParams(previewLayoutParams);
        this.activity.playmusic();
        VideoEditorActivityTheme1.loadingdialog.dismiss();
    }
}
