/*
 * Opens the font picker from the editor. It clears paused, cancels the editor's tasks and resets
 * the preview, then starts SelectFontStyleActivityTheme8 for a result under fontRequestCode.
 * FontItemClickListener answers that request with RESULT_OK.
 */
package app.editor;

import android.content.Intent;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme8.SelectFontStyleActivityTheme8;
import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

public class FontStyleClickListener implements View.OnClickListener {

    public final VideoEditorActivityTheme8 editor;

    public FontStyleClickListener(VideoEditorActivityTheme8 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        VideoEditorActivityTheme8.paused = false;
        editor.cancelTasks();
        editor.resetPreview();
        editor.startActivityForResult(new Intent(editor.getApplicationContext(), SelectFontStyleActivityTheme8.class), VideoEditorActivityTheme8.fontRequestCode);
    }
}
