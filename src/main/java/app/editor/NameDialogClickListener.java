/*
 * Builds and shows the rename dialog on each click: no title, not cancelable, with a transparent
 * window background, a name field and two card buttons. Cancel gets a DialogDismissListener. Save
 * gets a NameInputConfirmListener holding this listener, the field and the dialog; it rejects an
 * empty name and otherwise updates the editor's titles.
 */
package app.editor;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

public class NameDialogClickListener implements View.OnClickListener {

    public final VideoEditorActivityTheme8 editor;

    public NameDialogClickListener(VideoEditorActivityTheme8 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(editor, 2131821044);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches don't close it, so only the buttons' listeners dismiss
        // it.
        dialog.setCancelable(false);
        dialog.setContentView(2131492941);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        CardView saveButton = dialog.findViewById(R.id.done_btn_rename);
        final EditText nameField = dialog.findViewById(R.id.et_rename);
        ((CardView) dialog.findViewById(R.id.cancel_btn_rename))
                .setOnClickListener(new DialogDismissListener(this, dialog));
        saveButton.setOnClickListener(new NameInputConfirmListener(this, nameField, dialog));
        dialog.show();
    }
}
