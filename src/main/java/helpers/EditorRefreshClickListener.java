/*
 * Click handler that resets the editor's playback and then opens its name dialog, always in that
 * order.
 */
package helpers;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

public class EditorRefreshClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme3 editor;

    public EditorRefreshClickListener(VideoEditorActivityTheme3 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.resetPlayback();
        editor.showNameDialog();
    }
}
