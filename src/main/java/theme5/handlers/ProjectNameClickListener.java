/*
 * Save-dialog handler. An empty name gets an inline error. Otherwise it closes earlier screens,
 * resets the shared AppState, stores the name and the resume-ad flag in editor statics, and starts
 * video creation if saving has completed. It then shows the native ad dialog and closes this one.
 */
package theme5.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;
import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

import common.AppState;

public class ProjectNameClickListener implements View.OnClickListener {

    public final VideoEditorActivityTheme5 theme;
    public final EditText nameInput;
    public final Dialog dialog;

    public ProjectNameClickListener(VideoEditorActivityTheme5 theme, EditText nameInput, Dialog dialog) {
        this.theme = theme;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String name = nameInput.getText().toString();
        // Only an exactly empty string is rejected; a name made of spaces passes.
        if (name.equals("")) {
            nameInput.setError("Enter Name");
            return;
        }
        // All three finish calls share one try block, so a null first reference skips the later
        // ones and the exception is only printed.
        try {
            FolderActivity.currentActivity.finish();
            SelectLyricsActivity.activity.finish();
            StartActivity.startInstance.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppState.selectedImages.clear();
        AppState.finished = false;
        VideoEditorActivityTheme5.videoName = name;
        VideoEditorActivityTheme5.showAdOnResume = true;
        // Both lyricMode branches start the same CreateVideoTask with "9". When saveComplete is
        // false, no task starts here.
        if (VideoEditorActivityTheme5.saveComplete) {
            if (VideoEditorActivityTheme5.lyricMode == 0) {
                new CreateVideoTask(theme, "9").execute(new Void[0]);
            } else {
                new CreateVideoTask(theme, "9").execute(new Void[0]);
            }
        }
        theme.showNativeAdDialog();
        dialog.dismiss();
    }
}
