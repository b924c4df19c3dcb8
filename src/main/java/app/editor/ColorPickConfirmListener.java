/*
 * Applies the colour chosen in the activity's picker when the user confirms. It stores the colour,
 * paints both swatch views with it, resets the activity's state and closes the dialog.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

public class ColorPickConfirmListener implements View.OnClickListener {
    public final VideoEditorActivityTheme8 activity;
    public final Dialog dialog;

    public ColorPickConfirmListener(VideoEditorActivityTheme8 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The colour is stored on the activity first, so both swatches and any later reader see
        // the same value.
        activity.selectedColor = activity.colorPicker.getColor();
        activity.titleColorView.setBackgroundColor(activity.selectedColor);
        activity.lyricColorView.setBackgroundColor(activity.selectedColor);
        activity.resetState();
        dialog.dismiss();
    }
}
