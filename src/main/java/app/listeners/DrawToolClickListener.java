/*
 * Opens the drawing activity's color picker dialog on click and leaves all dialog setup to
 * showColorPickerDialog.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.DrawActivity;

public class DrawToolClickListener implements View.OnClickListener {
    private final DrawActivity activity;

    public DrawToolClickListener(DrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showColorPickerDialog();
    }
}
