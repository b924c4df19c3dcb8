/*
 * Close button handler for the lyrics picker dialog built by LyricsPickerOpenListener; clicking it
 * only dismisses that dialog.
 */
package editor;

import android.view.View;

import dialogs.LyricsDialog;

public class DialogDismissListener implements View.OnClickListener {

    public final LyricsDialog dialog;

    public DialogDismissListener(LyricsPickerOpenListener outer, LyricsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
