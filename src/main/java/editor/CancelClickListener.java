/*
 * Closes the name dialog when its cancel card is clicked, leaving the stored name unchanged.
 */
package editor;

import android.app.Dialog;
import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelClickListener(NameDialogClickListener nameDialogClickListener, Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
