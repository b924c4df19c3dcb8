/*
 * Click handler that closes the dialog it was built with. The editor passed to the constructor is
 * neither stored nor used.
 */
package theme5.handlers;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

public class DismissDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogListener(VideoEditorActivityTheme5 theme, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
