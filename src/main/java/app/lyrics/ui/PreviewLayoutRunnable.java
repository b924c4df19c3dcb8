/*
 * Does the same preview sizing as DelayedPreviewRunnable, but on an editor passed in directly. The
 * first image is scaled into the bottom layout's current height and width, the frame layout takes
 * the scaled bitmap's size, the song starts and the shared loading dialog closes. Unlike
 * DelayedPreviewRunnable, it does not pause the activity afterwards.
 */
package app.lyrics.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class PreviewLayoutRunnable implements Runnable {
    public final VideoEditorActivityTheme2 editor;

    public PreviewLayoutRunnable(VideoEditorActivityTheme2 editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        int bottomHeight = editor.bottomLayout.getHeight();
        int bottomWidth = editor.bottomLayout.getWidth();
        Bitmap scaledTemp = editor.scaleBitmap(
                BitmapFactory.decodeFile(editor.imagePaths.get(0)),
                bottomHeight,
                bottomWidth);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                scaledTemp.getWidth(),
                scaledTemp.getHeight());

        params.addRule(13);
        editor.frameLayout.setLayoutParams(params);
        editor.playSong();
        VideoEditorActivityTheme2.loadingDialog.dismiss();
    }
}
