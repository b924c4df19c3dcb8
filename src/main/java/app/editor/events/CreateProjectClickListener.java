/*
 * Handles the confirm button of a name dialog. It checks the typed name, closes earlier screens,
 * and clears the shared image selection. It stores the name and export flags on the editor, starts
 * a video task when a prior export is done, then shows an ad dialog and closes the name dialog.
 */
package app.editor.events;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import common.AppState;
import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;
import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

public class CreateProjectClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme6 editorActivity;
    public final EditText nameInput;
    public final Dialog dialog;

    public CreateProjectClickListener(VideoEditorActivityTheme6 editorActivity, EditText nameInput, Dialog dialog) {
        this.editorActivity = editorActivity;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String name = nameInput.getText().toString();
        // An empty name sets an inline error and returns early, leaving the dialog open and no
        // state changed.
        if (name.equals("")) {
            nameInput.setError("Enter Name");
            return;
        }

        // If one finish call throws, the later ones in this block are skipped; the error is
        // printed and the handler still goes on.
        try {
            FolderActivity.currentActivity.finish();
            SelectLyricsActivity.activity.finish();
            StartActivity.startInstance.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing the selection and resetting the finished flag come before the new name and
        // flags are set, so later steps start from a fresh state.
        AppState.selectedImages.clear();
        AppState.finished = false;
        VideoEditorActivityTheme6.videoName = name;
        VideoEditorActivityTheme6.autoExport = true;

        if (VideoEditorActivityTheme6.exportDone) {
            if (VideoEditorActivityTheme6.timerMode == 0) {
                new CreateVideoTask(editorActivity, "9").execute(new Void[0]);
            } else {
                new CreateVideoTask(editorActivity, "9").execute(new Void[0]);
            }
        }
        editorActivity.showAdDialog();
        dialog.dismiss();
    }
}
