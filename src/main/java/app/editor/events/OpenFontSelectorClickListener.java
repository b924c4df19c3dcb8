/*
 * Opens the font picker from the editor: it clears exitRequested, resets editor state and the
 * preview, and then starts SelectFontStyleActivityTheme6 for a result.
 */
package app.editor.events;

import android.content.Intent;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme6.SelectFontStyleActivityTheme6;
import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

/**
 * Leaves the editor to pick a font; the choice comes back through onActivityResult with
 * REQUEST_CODE_FONT.
 */
public class OpenFontSelectorClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme6 activity;

    public OpenFontSelectorClickListener(VideoEditorActivityTheme6 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is cleared, and both resets run, before the editor hands control to the font
        // activity.
        VideoEditorActivityTheme6.exitRequested = false;
        this.activity.resetAll();
        this.activity.resetPreview();
        this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), SelectFontStyleActivityTheme6.class), VideoEditorActivityTheme6.REQUEST_CODE_FONT);
    }
}
