package app.listeners;

import android.view.View;

import dialogs.LyricsDialog;

/**
 * Dismiss click listener for the song picker dialog.
 */
public class DialogDismissClickListener implements View.OnClickListener {

    public final LyricsDialog dialog;

    /**
     * Instantiates a new Dialog dismiss click listener.
     *
     * @param lyricsPickerClickListener the lyrics picker click listener outer instance
     * @param dialog                    the dialog
     */
    public DialogDismissClickListener(LyricsPickerClickListener lyricsPickerClickListener, LyricsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
