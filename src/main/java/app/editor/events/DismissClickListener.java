/*
 * Click handler that dismisses the one dialog it was built with whenever the view is tapped.
 */
package app.editor.events;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public DismissClickListener(VideoEditorActivityTheme6 theme6, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
