package dialogs;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog that lists the lyrics to pick in the editors.
 */
public class LyricsDialog extends Dialog {
    public LyricsDialog(Context context, int theme) {
        super(context, theme);
    }
}
