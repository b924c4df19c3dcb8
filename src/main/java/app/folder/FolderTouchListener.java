/*
 * Hides the tutorial overlay on its first touch by clearing its background and setting it GONE;
 * returning true consumes that touch so views underneath do not get it.
 */
package app.folder;

import android.view.MotionEvent;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;

/**
 * OnTouchListener that hides the overlay view on any touch.
 */
public class FolderTouchListener implements View.OnTouchListener {
    public final FolderActivity activity;

    public FolderTouchListener(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        FolderActivity.getTutorialOverlay(activity).setBackground(null);
        FolderActivity.getTutorialOverlay(activity).setVisibility(View.GONE);
        return true;
    }
}
