/*
 * Leaves the editor for settings. It hides the toolbar box and main layout, clears paused, resets
 * the session and refreshes the preview, then starts SettingActivity for a result under
 * firstRequestCode.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.SettingActivity;
import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class VideoEditorSettingClickListener implements View.OnClickListener {
    private final VideoEditorActivity activity;

    public VideoEditorSettingClickListener(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.toolbarBox.setVisibility(View.GONE);
        // Unlike the theme button, this also hides mainLayout before leaving.
        this.activity.mainLayout.setVisibility(View.GONE);
        VideoEditorActivity.paused = false;
        this.activity.resetSession();
        this.activity.refreshPreviewImage();
        this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), SettingActivity.class), VideoEditorActivity.firstRequestCode);
    }
}
