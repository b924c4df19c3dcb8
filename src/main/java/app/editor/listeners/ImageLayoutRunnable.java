/*
 * Sizes the preview to the first selected image once adContainer has been laid out. It decodes
 * imagePaths[0], scales it with resizeBitmap against the container's size and gives rootContainer
 * the bitmap's size. It then starts the song, dismisses the loading dialog and finally calls the
 * activity's onPause. The activity is reached through the picker listener's outer field.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

public class ImageLayoutRunnable implements Runnable {
    public final SongItemClickListener listener;

    public ImageLayoutRunnable(SongItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        int h = listener.outer.theme.adContainer.getHeight();
        int w = listener.outer.theme.adContainer.getWidth();
        // Height is passed before width in this call.
        Bitmap bmp = listener.outer.theme.resizeBitmap(
                BitmapFactory.decodeFile(listener.outer.theme.imagePaths.get(0)), h, w
        );
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                bmp.getWidth(), bmp.getHeight()
        );
        p.addRule(13); // center
        listener.outer.theme.rootContainer.setLayoutParams(p);
        listener.outer.theme.playSong();
        VideoEditorActivityTheme4.loadingDialog.dismiss();
        listener.outer.theme.onPause();
    }
}
