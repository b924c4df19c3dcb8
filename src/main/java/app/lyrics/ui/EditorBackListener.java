/*
 * Passes a click on the attached view to the editor's onBackPressed, so the click acts like the
 * system back action on that screen.
 */
package app.lyrics.ui;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class EditorBackListener implements View.OnClickListener {
    public final VideoEditorActivityTheme2 editor;

    public EditorBackListener(VideoEditorActivityTheme2 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.onBackPressed();
    }
}
