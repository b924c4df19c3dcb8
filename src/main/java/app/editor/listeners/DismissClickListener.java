/*
 * Closes the LyricsDialog passed in; SongPickerClickListener attaches it to that dialog's close
 * image.
 */
package app.editor.listeners;

import android.view.View;

import dialogs.LyricsDialog;

public class DismissClickListener implements View.OnClickListener {
    public final LyricsDialog dialog;

    public DismissClickListener(SongPickerClickListener listener, LyricsDialog dlg) {
        this.dialog = dlg;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
