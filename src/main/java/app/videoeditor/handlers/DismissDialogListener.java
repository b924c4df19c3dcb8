/*
 * A click listener that dismisses the dialog it was constructed with each time the attached view
 * is clicked, and holds no other state.
 */
package app.videoeditor.handlers;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

public class DismissDialogListener implements View.OnClickListener {
    private final Dialog dialog;
    public DismissDialogListener(VideoEditorActivityTheme7 editor, Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
