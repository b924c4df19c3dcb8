/*
 * Confirms a colour choice by copying the colour picker's current colour into the editor's
 * defaultColor, restarting the preview and closing the dialog, in that order.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

public class ColorPickConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    public final VideoEditorActivityTheme4 editor;

    public ColorPickConfirmListener(VideoEditorActivityTheme4 videoEditorActivityTheme4, Dialog dialog2) {
        this.editor = videoEditorActivityTheme4;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View view) {
        // Stored before restartPreview runs, so anything the restart reads from defaultColor sees
        // the new colour.
        this.editor.defaultColor = this.editor.colorPicker.getColor();
        this.editor.restartPreview();
        this.dialog.dismiss();
    }
}
