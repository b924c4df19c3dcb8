/*
 * Closes the given dialog on each click of the view it is attached to; the editor argument is
 * ignored and not stored.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(VideoEditorActivityTheme4 videoEditorActivityTheme4, Dialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
