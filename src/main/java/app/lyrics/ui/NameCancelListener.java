/*
 * Dismisses the name dialog on click and leaves the current song name unchanged; the opener
 * argument is not stored.
 */
package app.lyrics.ui;

import android.app.Dialog;
import android.view.View;

public class NameCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public NameCancelListener(NameDialogOpener opener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
