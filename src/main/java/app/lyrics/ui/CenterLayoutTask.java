/*
 * Sizes the preview frame to the first image once the bottom layout has been measured, centres it,
 * starts the song and closes the shared loading dialog.
 */
package app.lyrics.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class CenterLayoutTask implements Runnable {
    public final VideoEditorActivityTheme2 mActivity;

    public CenterLayoutTask(VideoEditorActivityTheme2 activity) {
        mActivity = activity;
    }

    public void run() {
        // These sizes are read when the task runs, so it must be posted after layout; a view that
        // is not yet measured reports 0.
        int height = mActivity.bottomLayout.getHeight();
        int width = mActivity.bottomLayout.getWidth();
        // imagePaths needs at least one entry; the first image is scaled with height passed before
        // width.
        Bitmap decodeFile = mActivity.scaleBitmap(BitmapFactory.decodeFile(mActivity.imagePaths.get(0)), height, width);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(decodeFile.getWidth(), decodeFile.getHeight());
        // 13 = RelativeLayout.CENTER_IN_PARENT
        layoutParams.addRule(13);
        // The frame takes the scaled bitmap's exact pixel size.
        mActivity.frameLayout.setLayoutParams(layoutParams);
        mActivity.playSong();
        VideoEditorActivityTheme2.loadingDialog.dismiss();
    }
}
