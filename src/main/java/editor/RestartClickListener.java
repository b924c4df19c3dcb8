/*
 * On click, resets the preview and then shows the editor's name dialog.
 */
package editor;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class RestartClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme1 activity;

    public RestartClickListener(VideoEditorActivityTheme1 videoEditorActivityTheme1) {
        activity = videoEditorActivityTheme1;
    }

    public void onClick(View view) {
        activity.resetPreview();
        activity.showNameDialog();
    }
}
