/*
 * On click, clears the paused flag, resets the preview and opens the editor's color picker.
 */
package editor;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class ResetOnClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme1 activity;

    public ResetOnClickListener(VideoEditorActivityTheme1 videoEditorActivityTheme1) {
        activity = videoEditorActivityTheme1;
    }

    public void onClick(View view) {
        VideoEditorActivityTheme1.isPaused = false;
        activity.resetPreview();
        activity.showColorPicker();
    }

}
