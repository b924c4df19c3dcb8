/*
 * Closes the dialog it was built with when clicked. The activity argument is accepted but not
 * kept.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

public class DialogDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener2(VideoEditorActivityTheme8 activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
