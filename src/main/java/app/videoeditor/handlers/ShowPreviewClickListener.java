/*
 * Resets the preview and then opens the name dialog when clicked.
 */
package app.videoeditor.handlers;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

public class ShowPreviewClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme7 activity;

    public ShowPreviewClickListener(VideoEditorActivityTheme7 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.resetPreview();
        this.activity.showNameDialog();
    }
}
