/*
 * Sizes the preview frame to the first selected image once the editor has a layout, then starts
 * playback and pauses it. It scales that image to fit mainLayout, resizes and centres
 * frameContainer to the scaled bitmap, starts playback, hides the shared progress dialog and
 * finally calls the activity's onPause.
 */
package app.videoeditor.handlers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

public class ApplyBackgroundAfterLoadRunnable implements Runnable {
    public final LyricsFileItemClickListener holder;

    public ApplyBackgroundAfterLoadRunnable(LyricsFileItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Reads sizes when run, because a view reports zero width and height until it has been
        // laid out; the runnable is posted to mainLayout for this reason.
        int height = this.holder.parent.activity.mainLayout.getHeight();
        int width = this.holder.parent.activity.mainLayout.getWidth();
        Bitmap d = this.holder.parent.activity.scaleBitmap(BitmapFactory.decodeFile(this.holder.parent.activity.imagePaths.get(0)), height, width);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(d.getWidth(), d.getHeight());
        lp.addRule(13);
        this.holder.parent.activity.frameContainer.setLayoutParams(lp);
        this.holder.parent.activity.startPlayback();
        VideoEditorActivityTheme7.progressDialog.dismiss();
        // Pauses right after playback starts, so the preview shows its first state without
        // continuing to play.
        this.holder.parent.activity.onPause();
    }
}
