package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

/**
 * Click listener for the reset button.
 */
public class EditorResetClickListener implements View.OnClickListener {
    public final VideoEditorActivity activity;

    /**
     * Instantiates a new Editor reset click listener.
     *
     * @param activity the activity
     */
    public EditorResetClickListener(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Hides both panels and clears paused, then refreshes the preview before the color picker
        // opens over it.
        this.activity.mainLayout.setVisibility(View.GONE);
        this.activity.toolbarBox.setVisibility(View.GONE);
        VideoEditorActivity.paused = false;
        this.activity.refreshPreviewImage();
        this.activity.showColorPickerDialog();
    }
}
