/*
 * Click handler that dismisses the dialog it was built with, for example a close button inside
 * that same dialog.
 */
package theme5.handlers;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

public class CloseDialogClickListener implements android.view.View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogClickListener(VideoEditorActivityTheme5 activity, Dialog dialog) {
        // Only the dialog is kept; onClick needs nothing else.
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
