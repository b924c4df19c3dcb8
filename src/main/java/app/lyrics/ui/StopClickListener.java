/*
 * Stops the editor's preview before showing its save dialog, so playback is halted while the user
 * decides whether to save.
 */
package app.lyrics.ui;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class StopClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme2 editor;

    public StopClickListener(VideoEditorActivityTheme2 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.stopPreview();
        editor.showSaveDialog();
    }
}
