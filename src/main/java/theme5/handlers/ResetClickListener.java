/*
 * Clears exitRequested, resets the preview, then opens the color picker dialog, where
 * ColorPickedClickListener applies the chosen color.
 */
package theme5.handlers;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

public class ResetClickListener implements android.view.View.OnClickListener {
    public final VideoEditorActivityTheme5 activity;

    public ResetClickListener(VideoEditorActivityTheme5 activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        VideoEditorActivityTheme5.exitRequested = false;
        // The preview is reset before the dialog appears.
        activity.resetPreview();
        activity.showColorPickerDialog();
    }
}
