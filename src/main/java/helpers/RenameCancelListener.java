/*
 * Cancel of the video name dialog; it dismisses the dialog and nothing else.
 */
package helpers;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

/**
 * Cancel of the video name dialog: only closes it.
 */
public class RenameCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public RenameCancelListener(VideoEditorActivityTheme3 editor, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Nothing is saved or reset, so the picked images and other state stay as they were.
        dialog.dismiss();
    }
}
