/*
 * Clears the editor's leaving flag and calls reset and resetPlayback, so all three happen before
 * the font picker opens on top of the editor.
 */
package helpers;

import android.content.Intent;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme3.SelectFontStyleActivityTheme3;
import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

/**
 * Opens the font picker; its result comes back to the editor tagged with requestCodeFont.
 */
public class FontSelectClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme3 editor;

    public FontSelectClickListener(VideoEditorActivityTheme3 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        VideoEditorActivityTheme3.leaving = false;
        editor.reset();
        editor.resetPlayback();
        // The picker answers through FontItemClickListener, which sets the static typeface and
        // finishes with RESULT_OK.
        editor.startActivityForResult(new Intent(editor.getApplicationContext(), SelectFontStyleActivityTheme3.class), VideoEditorActivityTheme3.requestCodeFont);
    }
}
