/*
 * Opens the font style picker from the video editor after hiding both editor panels and resetting
 * the session and preview.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.SelectFontStyleActivity;
import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

/**
 * Font style click listener.
 */
public class FontStyleClickListener implements View.OnClickListener {
    public final VideoEditorActivity activity;

    /**
     * Instantiates a new Font style click listener.
     *
     * @param activity the activity
     */
    public FontStyleClickListener(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Panels are hidden and paused cleared before resetSession and refreshPreviewImage run;
        // the picker opens last, and its result returns to the activity under secondRequestCode.
        this.activity.toolbarBox.setVisibility(View.GONE);
        this.activity.mainLayout.setVisibility(View.GONE);
        VideoEditorActivity.paused = false;
        this.activity.resetSession();
        this.activity.refreshPreviewImage();
        this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), SelectFontStyleActivity.class), VideoEditorActivity.secondRequestCode);
    }
}
