/*
 * Posted to run after contentLayout has been laid out. It decodes the first image, scales it to
 * fit contentLayout, gives bottomLayout that size centered in its parent, starts playback and
 * dismisses the static loading dialog.
 */
package helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

public class PreviewLayoutRunnable implements Runnable {

    public final VideoEditorActivityTheme3 editor;

    public PreviewLayoutRunnable(VideoEditorActivityTheme3 videoEditorActivityTheme3) {
        this.editor = videoEditorActivityTheme3;
    }

    @Override
    public void run() {
        // decodeFile returns null for a missing or unreadable file, and that null is then passed
        // to scaleBitmap.
        Bitmap source = BitmapFactory.decodeFile(this.editor.imagePaths.get(0));
        int height = this.editor.contentLayout.getHeight();
        int width = this.editor.contentLayout.getWidth();
        source = this.editor.scaleBitmap(source, height, width);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(source.getWidth(), source.getHeight());
        layoutParams.addRule(13);
        this.editor.bottomLayout.setLayoutParams(layoutParams);
        this.editor.startPlayback();
        VideoEditorActivityTheme3.loadingDialog.dismiss();
    }
}
