/*
 * Applies the colour chosen in the editor's colour picker dialog.
 */
package app.videoeditor.handlers;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

public class ConfirmColorClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme7 activity;
    public final Dialog dialog;

    public ConfirmColorClickListener(VideoEditorActivityTheme7 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Stores the picker's colour as the new default before restarting, so the restarted
        // process draws with it; the dialog closes last.
        this.activity.defaultColor = this.activity.colorPicker.getColor();
        this.activity.restartProcess();
        this.dialog.dismiss();
    }
}
