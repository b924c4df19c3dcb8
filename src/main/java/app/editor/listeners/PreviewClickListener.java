/*
 * On click, resets the editor's player and then opens its name dialog, in that order.
 */
package app.editor.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

public class PreviewClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme4 theme;

    public PreviewClickListener(VideoEditorActivityTheme4 theme) {
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        theme.resetPlayer();
        theme.showNameDialog();
    }
}
