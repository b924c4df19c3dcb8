/*
 * Closes the color picker dialog given at construction when the bound view is clicked, and changes
 * nothing else on the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.DrawActivity;

public class DialogDismissClickListener2 implements View.OnClickListener {
    private final Dialog dialog;

    public DialogDismissClickListener2(DrawActivity activity, Dialog colorPickerDialog) {
        this.dialog = colorPickerDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
