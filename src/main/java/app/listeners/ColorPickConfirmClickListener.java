/*
 * On confirm, copies the picker's chosen color into the activity's currentColor, applies it to the
 * drawing view's path, then dismisses the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.DrawActivity;

public class ColorPickConfirmClickListener implements View.OnClickListener {
    private final DrawActivity activity;
    private final Dialog dialog;

    public ColorPickConfirmClickListener(DrawActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Stored on the activity before it is applied, so currentColor and the path color stay the
        // same value.
        this.activity.currentColor = this.activity.colorPicker.getColor();
        this.activity.drawingView.setPathColor(this.activity.currentColor);
        this.dialog.dismiss();
    }
}
