/*
 * Before the picker opens, exiting is cleared and the editor's state and preview are reset. The
 * picked font is then applied by FontItemClickListener inside the picker.
 */
package app.videoeditor.handlers;

import android.content.Intent;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme7.SelectFontStyleActivityTheme7;
import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

/**
 * Opens the font picker for a result; the reply returns to the editor under requestCodeFont.
 */
public class OpenFontStyleClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme7 activity;

    public OpenFontStyleClickListener(VideoEditorActivityTheme7 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cleared so that leaving the editor for the picker does not count as exiting.
        VideoEditorActivityTheme7.exiting = false;
        this.activity.resetState();
        this.activity.resetPreview();
        this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), SelectFontStyleActivityTheme7.class), VideoEditorActivityTheme7.requestCodeFont);
    }
}
