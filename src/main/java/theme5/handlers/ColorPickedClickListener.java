/*
 * Confirm handler for the color picker dialog: it stores the picker's current color on the
 * activity, restarts the preview and closes the dialog.
 */
package theme5.handlers;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

public class ColorPickedClickListener implements android.view.View.OnClickListener {
    public final VideoEditorActivityTheme5 activity;
    public final Dialog dialog;

    public ColorPickedClickListener(VideoEditorActivityTheme5 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // The color is stored before restartPreview, so the restarted preview reads the new
        // pickedColor.
        activity.pickedColor = activity.colorPicker.getColor();
        activity.restartPreview();
        // The dialog is dismissed last, after the preview has been restarted.
        dialog.dismiss();
    }
}
