/*
 * Clears exiting, resets the preview and opens the colour picker when clicked.
 */
package app.videoeditor.handlers;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

public class ResetAndShowClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme7 activity;

    public ResetAndShowClickListener(VideoEditorActivityTheme7 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoEditorActivityTheme7.exiting = false;
        this.activity.resetPreview();
        this.activity.showColorPicker();
    }
}
