package editor;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class NameConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    public final android.widget.EditText editText;
    public final NameDialogClickListener parent;

    public NameConfirmListener(NameDialogClickListener nameDialogClickListener, EditText editText, Dialog dialog) {
        parent = nameDialogClickListener;
        this.editText = editText;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // An empty name warns and returns, so the dialog stays open and the previous name stays.
        if (editText.getText().toString().equals("")) {
            Toast.makeText(parent.editor, "Enter Valid Name", Toast.LENGTH_SHORT).show();
            editText.setError("Enter Valid Name");
            return;
        }
        // The name is stored, then read back and copied to both the name label and its shadow.
        VideoEditorActivityTheme1.setUserName(parent.editor, editText.getText().toString());

        if (VideoEditorActivityTheme1.getUserName(parent.editor) != null) {
            parent.editor.titleText.setText(VideoEditorActivityTheme1.getUserName(parent.editor));
            parent.editor.subtitleText.setText(VideoEditorActivityTheme1.getUserName(parent.editor));
        }
        // The views and preview refresh on every confirm with a name.
        parent.editor.startAnimatingTitleText();
        parent.editor.animatetext();
        dialog.dismiss();
    }
}
