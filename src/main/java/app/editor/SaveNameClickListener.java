/*
 * Confirms the video name. An empty name is rejected. Otherwise it finishes the earlier screens,
 * clears the shared image selection, stores the name and flags, may start CreateVideoTask, then
 * shows the native ad dialog and closes the name dialog.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;
import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

import common.AppState;

public class SaveNameClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme8 activity;
    public final EditText input;
    public final Dialog dialog;

    public SaveNameClickListener(VideoEditorActivityTheme8 activity, EditText input, Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = input.getText().toString();
        // Only the exact empty string is rejected; a name made of spaces passes.
        if (name.equals("")) {
            input.setError("Enter Name");
            return;
        }
        // The three finish calls share one try. If FolderActivity.currentActivity is null, the
        // exception skips finishing the other two screens.
        try {
            FolderActivity.currentActivity.finish();
            SelectLyricsActivity.activity.finish();
            StartActivity.startInstance.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // AppState.finished is cleared here; the progress timers update only while it is false.
        AppState.selectedImages.clear();
        AppState.finished = false;
        VideoEditorActivityTheme8.videoName = name;
        VideoEditorActivityTheme8.adRequested = true;
        // The task starts only when savingComplete is already true. Both mode branches pass the
        // same argument.
        if (VideoEditorActivityTheme8.savingComplete) {
            if (VideoEditorActivityTheme8.mode == 0) {
                new CreateVideoTask(activity, "9").execute();
            } else {
                new CreateVideoTask(activity, "9").execute();
            }
        }
        // The ad dialog is shown whether or not a task was started.
        activity.showNativeAdDialog();
        dialog.dismiss();
    }
}
