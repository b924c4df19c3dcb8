/*
 * Confirms a colour choice: it reads the colour picker's current value into the activity's
 * defaultColor, paints both preview layouts with it, schedules the preview restart and closes the
 * dialog.
 */
package editor;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class ColorPickerConfirmListener implements View.OnClickListener {

    public final VideoEditorActivityTheme1 activity;

    public final Dialog dialog;

    public ColorPickerConfirmListener(VideoEditorActivityTheme1 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Stored on the activity first, so both background calls below use the same value and
        // later code sees it.
        this.activity.defaultColor = this.activity.colorPicker.getColor();
        this.activity.toppreviewLayout.setBackgroundColor(this.activity.defaultColor);
        this.activity.bottompreviewLayout.setBackgroundColor(this.activity.defaultColor);
        this.activity.scheduleRestart();
        this.dialog.dismiss();
    }
}
