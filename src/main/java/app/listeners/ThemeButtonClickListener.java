/*
 * Leaves the editor for theme selection. It hides the toolbar box, clears paused, resets the
 * session and refreshes the preview, then launches SelectThemeActivity for a result.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.SelectThemeActivity;
import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class ThemeButtonClickListener implements View.OnClickListener {
    private final VideoEditorActivity activity;

    public ThemeButtonClickListener(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.toolbarBox.setVisibility(View.GONE);
        VideoEditorActivity.paused = false;
        this.activity.resetSession();
        this.activity.refreshPreviewImage();
        Intent intent = new Intent(this.activity.getApplicationContext(), SelectThemeActivity.class);
        // Started with VideoEditorActivity.firstRequestCode, the same code that
        // VideoEditorSettingClickListener passes.
        this.activity.startActivityForResult(intent, VideoEditorActivity.firstRequestCode);
    }
}
