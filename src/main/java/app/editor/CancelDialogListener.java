/*
 * Closes the dialog passed to its constructor when clicked. The activity argument is accepted but
 * not stored.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

public class CancelDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogListener(VideoEditorActivityTheme8 activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
