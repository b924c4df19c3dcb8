/*
 * Resets the preview, then opens the activity's file-name dialog through showFileNameDialog.
 */
package theme5.handlers;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

public class StopAndResetClickListener implements android.view.View.OnClickListener {
    public final VideoEditorActivityTheme5 activity;

    public StopAndResetClickListener(VideoEditorActivityTheme5 activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The reset comes before the dialog, so the preview is stopped while the name is being
        // entered.
        activity.resetPreview();
        activity.showFileNameDialog();
    }
}
