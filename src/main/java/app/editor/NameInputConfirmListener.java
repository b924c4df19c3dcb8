package app.editor;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

public class NameInputConfirmListener implements View.OnClickListener {

    public final NameDialogClickListener owner;
    public final EditText nameField;
    public final Dialog dialog;

    public NameInputConfirmListener(NameDialogClickListener owner, EditText nameField, Dialog dialog) {
        this.owner = owner;
        this.nameField = nameField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The name is stored before it is checked, so an empty entry still replaces the previous
        // name.
        VideoEditorActivityTheme8.setOutputName(owner.editor, nameField.getText().toString());
        // An empty name shows an error but does not return; the titles are blanked and the dialog
        // still closes.
        if (VideoEditorActivityTheme8.getOutputName(owner.editor).equals("")) {
            Toast.makeText(owner.editor, "Enter Valid Name", 0).show();
            nameField.setError("Enter Valid Name");
            owner.editor.animatedTitleView.setText("");
            owner.editor.statusView.setText("");
        }

        if (VideoEditorActivityTheme8.getOutputName(owner.editor) != null) {
            owner.editor.animatedTitleView.setText(VideoEditorActivityTheme8.getOutputName(owner.editor));
            owner.editor.statusView.setText(VideoEditorActivityTheme8.getOutputName(owner.editor));
        }
        // The title animations restart on every confirm, an empty name included.
        owner.editor.animateTitleGlow();
        owner.editor.animateTitleColor();
        dialog.dismiss();
    }
}
