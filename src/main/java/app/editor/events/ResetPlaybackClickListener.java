/*
 * Click handler that clears exitRequested and resets the preview before it opens the color picker,
 * so the picker appears over a reset preview.
 */
package app.editor.events;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

public class ResetPlaybackClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme6 activity;

    public ResetPlaybackClickListener(VideoEditorActivityTheme6 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VideoEditorActivityTheme6.exitRequested = false;
        this.activity.resetPreview();
        this.activity.showColorPicker();
    }
}
