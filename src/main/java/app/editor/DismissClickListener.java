/*
 * Dismisses a lyrics dialog on click; the lyric picker uses it for its back button. The owning
 * listener argument is not stored.
 */
package app.editor;

import android.view.View;

import dialogs.LyricsDialog;

public class DismissClickListener implements View.OnClickListener
{
    public final LyricsDialog dialog;

    public DismissClickListener(final ShowLyricsDialogListener showLyricsDialogListener, final LyricsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
