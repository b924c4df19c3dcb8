/*
 * Runnable that hides the given image view when it runs; the activity argument is not kept.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class HideImageViewRunnable implements Runnable {
    /**
     * Captured at construction, but changed only in run, which must execute on the UI thread as
     * view changes require.
     */
    public final ImageView imageView;

    public HideImageViewRunnable(VideoEditorActivity activity, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // GONE hides the image and frees its layout space.
        this.imageView.setVisibility(View.GONE);
    }
}
