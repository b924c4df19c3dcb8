/*
 * Sizes the editor preview frame to the first saved image once the bottom panel is laid out, then
 * starts playback and closes the loading dialog. LyricsFileItemClickListener shows that dialog and
 * posts this runnable to the bottom panel.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

/**
 * Editor layout runnable for preview.
 */
public class EditorLayoutRunnable implements Runnable {

    public final LyricsFileItemClickListener holder;

    /**
     * Instantiates a new Editor layout runnable.
     *
     * @param holder the holder
     */
    public EditorLayoutRunnable(LyricsFileItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Posting to the panel means its height and width come from a finished layout rather than
        // zero.
        int height = holder.outer.activity.bottomPanel.getHeight();
        int width = holder.outer.activity.bottomPanel.getWidth();

        // Only the first entry of savedImagePaths is decoded; scaleBitmapToFit receives height
        // before width.
        Bitmap sb = holder.outer.activity.scaleBitmapToFit(
                BitmapFactory.decodeFile(holder.outer.activity.savedImagePaths.get(0)), height, width);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(sb.getWidth(), sb.getHeight());
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.outer.activity.colorFrame.setLayoutParams(lp);
        // Padding scales 125 against a 1920 reference height: a 960-pixel-tall bitmap gives
        // 125*960/1920 = 62 with integer division.
        int adjPadding = (125 * sb.getHeight()) / 1920;
        holder.outer.activity.bottomLabelBox.setPadding(0, adjPadding, 0, adjPadding);
        holder.outer.activity.startPlayback();
        VideoEditorActivity.loadingDialog.dismiss();
    }

}
