/*
 * Confirms the video name typed in a save dialog, closes the earlier screens of the creation flow,
 * resets shared selection state, starts a ProjectSaveTask when the editor reports its save
 * complete, and then shows the editor's loading dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dortetra.lovelyricalvideomaker.activity.ArrangeImageActivity;
import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;
import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;

import common.AppState;
import task.ProjectSaveTask;

public class SaveNameClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final VideoEditorActivity activity;
    public final EditText nameInput;

    public SaveNameClickListener(VideoEditorActivity activity, EditText nameInput, Dialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String videoName = nameInput.getText().toString();
        // An empty name only sets an error on the field and keeps the dialog open; a name made of
        // spaces passes.
        if (videoName.equals("")) {
            this.nameInput.setError("Enter Name");
            return;
        }

        // All four finish calls share one try, so an exception from one skips the calls after it.
        try {
            FolderActivity.currentActivity.finish();
            ArrangeImageActivity.activity.finish();
            SelectLyricsActivity.activity.finish();
            StartActivity.startInstance.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppState.selectedImages.clear();
        AppState.finished = false;
        this.activity.videoName = videoName;
        VideoEditorActivity.shareAfterSave = true;

        if (VideoEditorActivity.saveComplete) {
            // The task argument depends only on the theme style: style 0 passes "0.26", any other
            // style passes "9".
            if (VideoEditorActivity.themeStyle == 0) {
                new ProjectSaveTask(this.activity, "0.26").execute(new Void[0]);
            } else {
                new ProjectSaveTask(this.activity, "9").execute(new Void[0]);
            }
        }

        this.activity.showLoadingDialog();
        dialog.dismiss();
    }
}
