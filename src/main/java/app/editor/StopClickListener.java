/*
 * On click, resets the preview and then opens the editor's rename dialog.
 */
package app.editor;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

public class StopClickListener implements View.OnClickListener {

    public final VideoEditorActivityTheme8 editor;

    public StopClickListener(VideoEditorActivityTheme8 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.resetPreview();
        editor.showRenameDialog();
    }
}
