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
        // The name is stored first, then read back for both checks below.
        VideoEditorActivityTheme1.setUserName(parent.editor, editText.getText().toString());

        // An empty name warns and clears both labels, but the dialog still closes.
        if (VideoEditorActivityTheme1.getUserName(parent.editor).equals("")) {
            Toast.makeText(parent.editor, "Enter Valid Name", 0).show();
            editText.setError("Enter Valid Name");
            parent.editor.titleText.setText("");
            parent.editor.subtitleText.setText("");
        }
        // Any non-null name, including an empty one, is copied to both the name label and its
        // shadow.
        if (VideoEditorActivityTheme1.getUserName(parent.editor) != null) {
            parent.editor.titleText.setText(VideoEditorActivityTheme1.getUserName(parent.editor));
            parent.editor.subtitleText.setText(VideoEditorActivityTheme1.getUserName(parent.editor));
        }
        // The views and preview refresh on every confirm, whether or not the name was valid.
        parent.editor.startAnimatingTitleText();
        parent.editor.animatetext();
        dialog.dismiss();
    }
}
