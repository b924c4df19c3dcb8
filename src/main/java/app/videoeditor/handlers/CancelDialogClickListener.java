/*
 * Closes the given dialog when the bound view is clicked.
 */
package app.videoeditor.handlers;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

public class CancelDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * Only the dialog is kept; the activity argument is not used.
     */
    public CancelDialogClickListener(VideoEditorActivityTheme7 activity, Dialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
