/*
 * Dismisses the dialog passed in at construction; NameDialogClickListener attaches it to the
 * rename dialog's cancel button.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(NameDialogClickListener owner, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
