/*
 * Confirm handler for the color dialog: copies the picker's current color into the editor, has the
 * editor reset, then closes the dialog.
 */
package helpers;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

public class ColorPickConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    public final VideoEditorActivityTheme3 editor;

    public ColorPickConfirmListener(VideoEditorActivityTheme3 videoEditorActivityTheme3, Dialog dialog) {
        this.editor = videoEditorActivityTheme3;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // selectedColor is stored before resetAll runs, so anything resetAll reads from it already
        // sees the new color.
        this.editor.selectedColor = this.editor.colorPicker.getColor();
        this.editor.resetAll();
        this.dialog.dismiss();
    }
}
