/*
 * Close handler for the song-picker LyricsDialog: a click dismisses that dialog.
 */
package theme5.handlers;

import android.view.View;

import dialogs.LyricsDialog;

public class DismissDialogClickListener implements android.view.View.OnClickListener {
    /**
     * The parent passed to the constructor is not kept; only the dialog is.
     */
    public final LyricsDialog dialog;

    public DismissDialogClickListener(SongPickerClickListener parent, LyricsDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
