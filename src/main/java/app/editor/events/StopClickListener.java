/*
 * Click handler that resets the preview first and then shows the editor's save dialog, so the
 * dialog opens over a reset preview.
 */
package app.editor.events;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

public class StopClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme6 activity;

    public StopClickListener(VideoEditorActivityTheme6 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.resetPreview();
        this.activity.showSaveDialog();
    }
}
