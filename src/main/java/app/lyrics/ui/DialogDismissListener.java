/*
 * Closes the LyricsDialog it was built with whenever the attached view is clicked; the
 * LyricsPickerClickListener argument is not stored.
 */
package app.lyrics.ui;

import android.view.View;

import dialogs.LyricsDialog;

public class DialogDismissListener implements View.OnClickListener {
    public final LyricsDialog dialog;

    public DialogDismissListener(LyricsPickerClickListener owner, LyricsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
