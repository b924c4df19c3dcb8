/*
 * Sizes the overlay to the first image and then starts playback. It scales imagePaths[0] to the
 * content layout's height and width and gives overlayLayout the scaled bitmap's size. It then
 * starts music and dismisses the static loading dialog.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

public class PreviewLayoutTask implements Runnable {

    public final VideoEditorActivityTheme8 editor;

    public PreviewLayoutTask(VideoEditorActivityTheme8 editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        // View sizes are zero before layout, so this must run after contentLayout has been
        // measured; imagePaths must also hold at least one entry.
        int height = editor.contentLayout.getHeight();
        int width = editor.contentLayout.getWidth();
        Bitmap bitmap = editor.scaleBitmap(BitmapFactory.decodeFile(editor.imagePaths.get(0)), height, width);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        layoutParams.addRule(13);
        editor.overlayLayout.setLayoutParams(layoutParams);
        editor.startMusic();
        VideoEditorActivityTheme8.loadingDialog.dismiss();
    }
}
