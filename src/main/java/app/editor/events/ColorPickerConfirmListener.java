/*
 * Confirms a color choice: it copies the picker's color into the editor's currentColor, restarts
 * the editor and closes the dialog.
 */
package app.editor.events;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

public class ColorPickerConfirmListener implements View.OnClickListener {
    public final VideoEditorActivityTheme6 activity;
    public final Dialog dialog;

    public ColorPickerConfirmListener(VideoEditorActivityTheme6 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The color is stored before restartEditor runs, so the restart works with the new value.
        this.activity.currentColor = this.activity.colorPicker.getColor();
        this.activity.restartEditor();
        this.dialog.dismiss();
    }
}
