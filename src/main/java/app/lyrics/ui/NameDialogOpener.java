/*
 * Opens a new dialog for entering the song name on each click of the attached view. The dialog has
 * no title and setCancelable(false), so the back key and outside touches do not close it; only its
 * two buttons do. OK goes through NameConfirmListener, which checks the text and applies it, and
 * cancel goes through NameCancelListener.
 */
package app.lyrics.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class NameDialogOpener implements View.OnClickListener {
    public final VideoEditorActivityTheme2 editor;

    public NameDialogOpener(VideoEditorActivityTheme2 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = new Dialog(editor, R.style.WideDialog);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.enter_output_name);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        CardView btnOk = dialog.findViewById(R.id.done_btn_rename);
        final EditText nameInput = dialog.findViewById(R.id.et_rename);

        btnOk.setOnClickListener(new NameConfirmListener(this, nameInput, dialog));
        dialog.findViewById(R.id.cancel_btn_rename).setOnClickListener(new NameCancelListener(this, dialog));
        dialog.show();
    }
}
