/*
 * Closes the given dialog on click; the start activity passed to the constructor is not stored or
 * used.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.StartActivity;

public class StartDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public StartDialogDismissListener(StartActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
