/*
 * Forwards taps on the back button to the activity's onBackPressed, so it acts like the system
 * back key.
 */
package app.folder;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;

/**
 * OnClickListener for back button.
 */
public class BackClickListener implements View.OnClickListener {
    public final FolderActivity activity;

    public BackClickListener(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
