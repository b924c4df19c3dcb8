/*
 * Sizes bottomLayout to the first image, scaled to fit contentLayout, centers it, starts playback
 * and dismisses the static loading dialog. It is meant to be posted, because contentLayout reports
 * a width and height of 0 until it has been laid out.
 */
package helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

public class LayoutBitmapRunnable implements Runnable {
    public final VideoEditorActivityTheme3 editor;

    public LayoutBitmapRunnable(VideoEditorActivityTheme3 editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        Bitmap source = BitmapFactory.decodeFile(editor.imagePaths.get(0));
        int height = editor.contentLayout.getHeight();
        int width = editor.contentLayout.getWidth();
        // scaleBitmap takes the height before the width.
        source = editor.scaleBitmap(source, height, width);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(source.getWidth(), source.getHeight());
        layoutParams.addRule(13);
        editor.bottomLayout.setLayoutParams(layoutParams);
        editor.startPlayback();
        VideoEditorActivityTheme3.loadingDialog.dismiss();
    }
}
