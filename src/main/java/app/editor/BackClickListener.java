/*
 * Forwards a click to the editor's onBackPressed, so this button acts like the system back key.
 */
package app.editor;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

public class BackClickListener implements View.OnClickListener {

    public final VideoEditorActivityTheme8 editor;

    public BackClickListener(VideoEditorActivityTheme8 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.onBackPressed();
    }
}
