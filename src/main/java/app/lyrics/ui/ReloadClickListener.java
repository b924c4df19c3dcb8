/*
 * Clears the static paused flag and stops the editor's preview before opening its color picker, so
 * the picker never appears over running playback.
 */
package app.lyrics.ui;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class ReloadClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme2 editor;

    public ReloadClickListener(VideoEditorActivityTheme2 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        VideoEditorActivityTheme2.paused = false;
        editor.stopPreview();
        editor.showColorPicker();
    }
}
