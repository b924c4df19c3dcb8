/*
 * Confirms the typed video name and starts the export. An empty name only puts an error on the
 * field. Otherwise it closes earlier screens, resets shared state for a new export, starts the
 * video task when saveDone is set, shows the native ad, and then closes the dialog.
 */
package app.videoeditor.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;
import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

import common.AppState;

public class SaveNameClickListener implements View.OnClickListener {
    private final VideoEditorActivityTheme7 editor;
    private final EditText nameInput;
    private final Dialog dialog;

    public SaveNameClickListener(VideoEditorActivityTheme7 editor, EditText nameInput, Dialog dialog) {
        this.editor = editor;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = nameInput.getText().toString();
        if (name.equals("")) {
            nameInput.setError("Enter Name");
        } else {
            try {
                // All three calls share one try, so if the first throws (for example on a null
                // static reference), the later finishes are skipped and the save still proceeds.
                FolderActivity.currentActivity.finish();
                SelectLyricsActivity.activity.finish();
                StartActivity.startInstance.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppState.selectedImages.clear();
            // This is reset before the task starts so that the progress timers, which stop once
            // finished is true, run again for this export.
            AppState.finished = false;
            VideoEditorActivityTheme7.videoName = name;
            VideoEditorActivityTheme7.adPending = true;

            if (VideoEditorActivityTheme7.saveDone) {
                if (VideoEditorActivityTheme7.mode == 0) {
                    new CreateVideoTask(editor, "9").execute();
                } else {
                    new CreateVideoTask(editor, "9").execute();
                }
            }
            editor.showNativeAd();
            dialog.dismiss();
        }
    }
}
