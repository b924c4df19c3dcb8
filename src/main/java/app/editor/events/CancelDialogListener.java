/*
 * Click handler whose only action is to dismiss the dialog it was given; the activity argument is
 * not stored.
 */
package app.editor.events;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

public class CancelDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogListener(VideoEditorActivityTheme6 activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
