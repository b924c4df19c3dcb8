/*
 * Click listener that closes the given dialog and does nothing more, the same behaviour as
 * CancelDialogListener in a separate class.
 */
package editor;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class DismissDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogListener(VideoEditorActivityTheme1 activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
