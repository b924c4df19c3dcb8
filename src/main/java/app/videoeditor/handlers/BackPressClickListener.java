/*
 * Routes a click on the attached view into the editor's own back-press handling, so a button
 * behaves like the system back key.
 */
package app.videoeditor.handlers;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

public class BackPressClickListener implements View.OnClickListener {
    private final VideoEditorActivityTheme7 editor;

    public BackPressClickListener(VideoEditorActivityTheme7 editor) {
        this.editor = editor;
    }
    @Override
    public void onClick(View view) {
        VideoEditorActivityTheme7 editor = this.editor;
        editor.onBackPressed();
    }
}
