/*
 * Posted on the content layout after a lyric is picked while StartActivity.layoutType is 1. It
 * fits the preview root to the first image scaled into the layout's current size and centres it.
 * It then starts music, closes the shared loading dialog and calls the activity's onPause.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

public class LayoutBitmapRunnable implements Runnable
{
    public final LyricsItemClickListener listener;
    
    public LayoutBitmapRunnable(final LyricsItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        final int height = listener.owner.activity.contentLayout.getHeight();
        final int width = listener.owner.activity.contentLayout.getWidth();
        // Height is passed before width here, the same argument order used in the initial layout
        // step. imagePaths must hold at least one decodable file.
        final Bitmap scaleBitmap = listener.owner.activity.scaleBitmap(BitmapFactory.decodeFile(listener.owner.activity.imagePaths.get(0)), height, width);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(scaleBitmap.getWidth(), scaleBitmap.getHeight());
        // 13 is RelativeLayout.CENTER_IN_PARENT, which centres the preview root in its parent.
        layoutParams.addRule(13);
        listener.owner.activity.previewRoot.setLayoutParams(layoutParams);
        listener.owner.activity.startMusic();
        VideoEditorActivityTheme8.loadingDialog.dismiss();
        // onPause is called directly, after startMusic, so the activity's pause handling runs on
        // the newly started playback.
        listener.owner.activity.onPause();
    }
}
