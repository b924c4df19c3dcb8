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
        // The name is checked before it is stored, so an empty entry keeps the previous name.
        String name = nameField.getText().toString();
        // An empty name shows an error and returns; the titles keep the previous name and the
        // dialog stays open.
        if (name.equals("")) {
            Toast.makeText(owner.editor, "Enter Valid Name", Toast.LENGTH_SHORT).show();
            nameField.setError("Enter Valid Name");
            return;
        }
        VideoEditorActivityTheme8.setOutputName(owner.editor, name);

        if (VideoEditorActivityTheme8.getOutputName(owner.editor) != null) {
            owner.editor.animatedTitleView.setText(VideoEditorActivityTheme8.getOutputName(owner.editor));
            owner.editor.statusView.setText(VideoEditorActivityTheme8.getOutputName(owner.editor));
        }
        // The title animations restart on every confirm with a non-empty name.
        owner.editor.animateTitleGlow();
        owner.editor.animateTitleColor();
        dialog.dismiss();
    }
}
