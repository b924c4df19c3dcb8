/*
 * Click handler that clears the editor's static leaving flag first, so the flag is already false
 * while playback is reset and the color picker opens.
 */
package helpers;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

public class EditorResetClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme3 editor;

    public EditorResetClickListener(VideoEditorActivityTheme3 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        VideoEditorActivityTheme3.leaving = false;
        editor.resetPlayback();
        editor.showColorPicker();
    }
}
