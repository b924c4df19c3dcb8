/*
 * Confirms the video name typed in a dialog: a non-empty name resets the shared selection state,
 * is stored as the static videoName, may start an encode and closes the dialog; an empty name
 * leaves the dialog open with an error on the field.
 */
package editor;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

import common.AppState;

public class NameInputConfirmListener implements View.OnClickListener {

    public final VideoEditorActivityTheme1 activity;

    public final EditText editText;

    public final Dialog dialog;

    public NameInputConfirmListener(VideoEditorActivityTheme1 activity, EditText editText, Dialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String enteredName = this.editText.getText().toString();
        // Only the exact empty string is rejected; a name made of spaces passes.
        if (!enteredName.equals("")) {
            AppState.selectedImages.clear();
            AppState.finished = false;
            VideoEditorActivityTheme1.videoName = enteredName;
            VideoEditorActivityTheme1.isExportOptionClick = true;
            // Encoding starts only when isSaveAsync is set; either mode value builds the same task
            // with frame rate "9".
            if (VideoEditorActivityTheme1.isSaveAsync) {
                if (VideoEditorActivityTheme1.mode == 0) {
                    new VideoEncodeTask(this.activity, "9").execute(new Void[0]);
                } else {
                    new VideoEncodeTask(this.activity, "9").execute(new Void[0]);
                }
            }
            this.activity.loadNativeAd();
            this.dialog.dismiss();
            return;
        }
        this.editText.setError("Enter Name");
    }
}
