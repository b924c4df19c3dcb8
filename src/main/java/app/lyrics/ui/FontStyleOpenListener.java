/*
 * Stops playback before opening the font picker. It clears the static paused flag, resets the
 * editor's state and stops its preview, then starts the picker for a result with
 * REQUEST_CODE_FONT.
 */
package app.lyrics.ui;

import android.content.Intent;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme2.SelectFontStyleActivityTheme2;
import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class FontStyleOpenListener implements View.OnClickListener {
    public final VideoEditorActivityTheme2 editor;

    public FontStyleOpenListener(VideoEditorActivityTheme2 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        VideoEditorActivityTheme2.paused = false;
        editor.resetState();
        editor.stopPreview();
        editor.startActivityForResult(new Intent(editor.getApplicationContext(), SelectFontStyleActivityTheme2.class), VideoEditorActivityTheme2.REQUEST_CODE_FONT);
    }
}
