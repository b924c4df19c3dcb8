package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme4.SelectFontStyleActivityTheme4;
import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

public class FontStyleClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme4 theme;

    public FontStyleClickListener(VideoEditorActivityTheme4 theme) {
        this.theme = theme;
    }

    @Override
    public void onClick(View view) {
        // Clears the static pause flag and resets the editor and player before the font picker
        // opens. The picker's result comes back under REQUEST_HEIGHT.
        VideoEditorActivityTheme4.isPaused = false;
        theme.resetAll();
        theme.resetPlayer();
        theme.startActivityForResult(
                new Intent(theme.getApplicationContext(), SelectFontStyleActivityTheme4.class),
                VideoEditorActivityTheme4.REQUEST_HEIGHT
        );
    }
}
