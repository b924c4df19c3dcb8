/*
 * Dismisses the lyrics selection dialog when its close view is clicked.
 */
package app.videoeditor.handlers;

import android.view.View;

import dialogs.LyricsDialog;

public class DismissDialogClickListener implements View.OnClickListener {
    public final LyricsDialog dialog;

    public DismissDialogClickListener(ShowSongListClickListener showSongListListener, LyricsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
