/*
 * On click, clears the editor's static paused flag, resets the preview, then opens the colour
 * picker, in that order.
 */
package app.editor;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

public class ClearClickListener implements View.OnClickListener {

    public final VideoEditorActivityTheme8 editor;

    public ClearClickListener(VideoEditorActivityTheme8 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        VideoEditorActivityTheme8.paused = false;
        editor.resetPreview();
        editor.showColorPicker();
    }
}
