/*
 * Click listener that dismisses the dialog it was built with; it changes no other state, so
 * cancelling leaves the editor as it was.
 */
package editor;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class CancelDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public CancelDialogListener(VideoEditorActivityTheme1 activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
