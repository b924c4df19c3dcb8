package helpers;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;
import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

import common.AppState;
import editor.ExportTask;

/**
 * OK of the video name dialog: closes the earlier screens, clears the picked images, keeps the
 * name, encodes at once if all frames are saved (otherwise the frame saver does it at 272), and
 * shows the progress dialog.
 */
public class RenameOkListener implements View.OnClickListener {
    public final VideoEditorActivityTheme3 editor;
    public final EditText editText;
    public final Dialog dialog;

    public RenameOkListener(VideoEditorActivityTheme3 editor, EditText editText, Dialog dialog) {
        this.editor = editor;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String name = editText.getText().toString();
        if (name.equals("")) {
            editText.setError("Enter Name");
            return;
        }
        try {
            FolderActivity.currentActivity.finish();
            SelectLyricsActivity.activity.finish();
            StartActivity.startInstance.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppState.selectedImages.clear();
        AppState.finished = false;
        VideoEditorActivityTheme3.videoName = name;
        VideoEditorActivityTheme3.adShown = true;
        if (VideoEditorActivityTheme3.saveDone) {
            new ExportTask(editor, "9").execute();
        }
        editor.showAdDialog();
        dialog.dismiss();
    }
}
