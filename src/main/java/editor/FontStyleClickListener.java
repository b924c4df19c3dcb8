/*
 * Opens the font style picker from the editor. It clears the paused flag and resets the editor
 * state and preview, then starts SelectFontStyleActivityTheme1 for a result.
 */
package editor;

import android.content.Intent;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme1.SelectFontStyleActivityTheme1;
import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class FontStyleClickListener implements View.OnClickListener {

    public final VideoEditorActivityTheme1 activity;

    public FontStyleClickListener(VideoEditorActivityTheme1 videoEditorActivityTheme1) {
        activity = videoEditorActivityTheme1;
    }

    public void onClick(View view) {
        // Playback is disabled and the preview reset before the font picker opens. Its result
        // returns under fontRequestCode.
        VideoEditorActivityTheme1.isPaused = false;
        activity.resetState();
        activity.resetPreview();
        activity.startActivityForResult(new Intent(activity.getApplicationContext(), SelectFontStyleActivityTheme1.class), VideoEditorActivityTheme1.fontRequestCode);
    }

}
