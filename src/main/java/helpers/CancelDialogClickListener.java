/*
 * Click handler that dismisses the single dialog it was built with, for example from a close
 * button placed inside that dialog.
 */
package helpers;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

public class CancelDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogClickListener(VideoEditorActivityTheme3 videoEditorActivityTheme3, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
