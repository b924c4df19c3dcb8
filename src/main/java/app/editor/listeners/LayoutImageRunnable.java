/*
 * Same sizing step as ImageLayoutRunnable, but it holds the activity directly and makes no closing
 * onPause call. It fits imagePaths[0] to adContainer's height and width, sizes rootContainer to
 * the result, starts the song and dismisses the loading dialog.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

public class LayoutImageRunnable implements Runnable {
    public final VideoEditorActivityTheme4 theme;

    public LayoutImageRunnable(VideoEditorActivityTheme4 theme) {
        this.theme = theme;
    }

    @Override
    public void run() {
        int h = theme.adContainer.getHeight();
        int w = theme.adContainer.getWidth();
        Bitmap bmp = theme.resizeBitmap(
                BitmapFactory.decodeFile(theme.imagePaths.get(0)), h, w
        );
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                bmp.getWidth(), bmp.getHeight()
        );
        p.addRule(13);
        theme.rootContainer.setLayoutParams(p);
        theme.playSong();
        VideoEditorActivityTheme4.loadingDialog.dismiss();
    }
}
