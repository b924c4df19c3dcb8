/*
 * Responds to a color chooser by storing the chosen value as VideoEditorActivity.themeStyle,
 * clearing saveComplete and recoloring the shared title and subtitle text views.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;
import colorpicker.ColorChooser.ColorSelectionListener;

public class ColorChooserCallback implements ColorSelectionListener {
    /**
     * The activity argument is not kept, because all state is reached through VideoEditorActivity
     * statics.
     */
    public ColorChooserCallback(VideoEditorActivity videoEditorActivity) {
    }

    /**
     * Changes made while picking are ignored, so only a final selection has any effect.
     */
    public void onColorChanged(View v, int selectedColor) {
    }

    public void onColorSelected(View v, int selectedColor) {
        // Value 0 only records the style and returns before any text color change.
        if (selectedColor == 0) {
            VideoEditorActivity.themeStyle = selectedColor;
            VideoEditorActivity.saveComplete = false;
            return;
        }
        VideoEditorActivity.saveComplete = false;
        VideoEditorActivity.themeStyle = selectedColor;
        // -16777216 is opaque black and -1 is opaque white, so value 4 gives black text and every
        // other non-zero value gives white.
        if (selectedColor == 4) {
            VideoEditorActivity.titleText.setTextColor(-16777216);
            VideoEditorActivity.subtitleText.setTextColor(-16777216);
            return;
        }
        VideoEditorActivity.titleText.setTextColor(-1);
        VideoEditorActivity.subtitleText.setTextColor(-1);
    }
}
