/*
 * Does the same sizing and start as LayoutBitmapRunnable, but reaches the editor from
 * LyricsFileItemClickListener through its SongListClickListener. It ends with a direct onPause
 * call, so the preview is sized and started, then left paused.
 */
package helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

public class LayoutBitmapPauseRunnable implements Runnable {
    public final LyricsFileItemClickListener outer;

    public LayoutBitmapPauseRunnable(LyricsFileItemClickListener LyricsFileItemClickListener) {
        this.outer = LyricsFileItemClickListener;
    }

    @Override
    public void run() {
        // The first image decides the preview size, so imagePaths must not be empty.
        Bitmap source = BitmapFactory.decodeFile(this.outer.outer.editor.imagePaths.get(0));
        int height = this.outer.outer.editor.contentLayout.getHeight();
        int width = this.outer.outer.editor.contentLayout.getWidth();
        source = this.outer.outer.editor.scaleBitmap(source, height, width);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(source.getWidth(), source.getHeight());
        // 13 is RelativeLayout.CENTER_IN_PARENT, so bottomLayout is centered in its parent at the
        // scaled bitmap's size.
        layoutParams.addRule(13);
        this.outer.outer.editor.bottomLayout.setLayoutParams(layoutParams);
        this.outer.outer.editor.startPlayback();
        VideoEditorActivityTheme3.loadingDialog.dismiss();
        // Runs after the loading dialog is dismissed; this calls the activity's onPause method
        // directly.
        this.outer.outer.editor.onPause();
    }
}
