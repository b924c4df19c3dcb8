/*
 * Click handler that cancels the given dialog, which, unlike dismiss, also fires any cancel
 * listener.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public final class DialogCancelClick implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCancelClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
    }
}
