/*
 * On click, clears the static isPaused flag, resets the editor's player and opens its color
 * picker.
 */
package app.editor.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

public class ResetClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme4 theme;

    public ResetClickListener(VideoEditorActivityTheme4 theme) {
        this.theme = theme;
    }

    @Override
    public void onClick(View view) {
        VideoEditorActivityTheme4.isPaused = false;
        theme.resetPlayer();
        theme.showColorPicker();
    }
}
