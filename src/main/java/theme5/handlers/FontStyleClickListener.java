/*
 * Opens the font picker from the editor. It clears exitRequested, stops and resets the preview,
 * then starts SelectFontStyleActivityTheme5 for a result with FONT_REQUEST_CODE;
 * FontItemClickListener sets that result.
 */
package theme5.handlers;

import android.content.Intent;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme5.SelectFontStyleActivityTheme5;
import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

public class FontStyleClickListener implements android.view.View.OnClickListener {
    public final VideoEditorActivityTheme5 activity;

    public FontStyleClickListener(VideoEditorActivityTheme5 activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        VideoEditorActivityTheme5.exitRequested = false;
        // The preview is stopped before the picker opens, so nothing keeps playing behind it.
        activity.stopAndReset();
        activity.resetPreview();
        activity.startActivityForResult(
                new Intent(activity.getApplicationContext(), SelectFontStyleActivityTheme5.class),
                VideoEditorActivityTheme5.FONT_REQUEST_CODE
        );
    }
}
