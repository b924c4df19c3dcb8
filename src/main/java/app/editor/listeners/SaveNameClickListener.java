/*
 * Takes the video name typed in a dialog and checks that it is not empty. It then finishes the
 * earlier screens, clears the shared image selection and finished flag, and stores the name. When
 * isSavingDone is set it starts a VideoCreateTask, then shows the native ad dialog and dismisses
 * the name dialog.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;
import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

import common.AppState;

public class SaveNameClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final VideoEditorActivityTheme4 editor;
    public final EditText nameField;

    public SaveNameClickListener(VideoEditorActivityTheme4 videoEditorActivityTheme4, EditText editText, Dialog dialog2) {
        this.editor = videoEditorActivityTheme4;
        this.nameField = editText;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View view) {
        String obj = this.nameField.getText().toString();
        // An empty name sets an error on the field and leaves the dialog open with nothing else
        // changed; a name of only spaces passes this check.
        if (obj.equals("")) {
            this.nameField.setError("Enter Name");
            return;
        }

        // All three calls share one try, so if one static reference throws, the later ones are
        // skipped and the exception is printed.
        try {
            FolderActivity.currentActivity.finish();
            SelectLyricsActivity.activity.finish();
            StartActivity.startInstance.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resets the picked images and the finished flag that the progress timers check, before
        // any build starts.
        AppState.selectedImages.clear();
        AppState.finished = false;
        VideoEditorActivityTheme4.videoName = obj;
        VideoEditorActivityTheme4.showAdFlag = true;
        // A build starts only when isSavingDone is true; otherwise only the ad dialog is shown.
        if (VideoEditorActivityTheme4.isSavingDone) {
            if (VideoEditorActivityTheme4.layoutMode == 0) {
                new VideoCreateTask(this.editor, "9").execute();
            } else {
                new VideoCreateTask(this.editor, "9").execute();
            }
        }
        this.editor.showNativeAdDialog();
        this.dialog.dismiss();
    }
}
