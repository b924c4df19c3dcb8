/*
 * Closes the song-and-lyrics dialog; SongListClickListener attaches this handler to that dialog's
 * cancel_dialog icon.
 */
package helpers;

import android.view.View;

import dialogs.LyricsDialog;

public class DismissDialogClickListener implements View.OnClickListener {
    public final LyricsDialog dialog;

    public DismissDialogClickListener(SongListClickListener songListClickListener, LyricsDialog lyricsDialog) {
        this.dialog = lyricsDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
