/*
 * Starts the save flow: it marks saveInProgress, hides the main layout, refreshes the preview,
 * then calls showSaveNameDialog.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class VideoEditorShowPanelClickListener implements View.OnClickListener {
    private final VideoEditorActivity activity;

    public VideoEditorShowPanelClickListener(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set first, so the flag is already true when the dialog opens.
        VideoEditorActivity.saveInProgress = true;
        this.activity.mainLayout.setVisibility(View.GONE);
        this.activity.refreshPreviewImage();
        this.activity.showSaveNameDialog();
    }
}
