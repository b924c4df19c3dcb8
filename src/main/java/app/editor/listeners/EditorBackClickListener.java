/*
 * Forwards a click to the editor's onBackPressed, so the clicked view has the same effect as the
 * system back button.
 */
package app.editor.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

public class EditorBackClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme4 editor;

    public EditorBackClickListener(VideoEditorActivityTheme4 videoEditorActivityTheme4) {
        this.editor = videoEditorActivityTheme4;
    }

    @Override
    public void onClick(View view) {
        this.editor.onBackPressed();
    }
}
