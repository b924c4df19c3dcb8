/*
 * Opens a new, non-cancelable dialog for entering the user name each time its view is clicked. The
 * confirm card gets a NameConfirmListener bound to the dialog's EditText, and the cancel card gets
 * a CancelClickListener.
 */
package editor;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class NameDialogClickListener implements View.OnClickListener {
    /**
     * NameConfirmListener reads this field through its parent reference to update the name views.
     */
    public final VideoEditorActivityTheme1 editor;

    public NameDialogClickListener(VideoEditorActivityTheme1 videoEditorActivityTheme1) {
        editor = videoEditorActivityTheme1;
    }

    public void onClick(View view) {
        final Dialog dialog = new Dialog(editor, 2131821044);
        dialog.requestWindowFeature(1);
        // Back presses and outside touches do not dismiss the dialog, so only the two cards'
        // listeners close it.
        dialog.setCancelable(false);
        dialog.setContentView(2131492941);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        CardView cardView = dialog.findViewById(2131296892);
        final EditText editText = dialog.findViewById(2131296781);
        cardView.setOnClickListener(new NameConfirmListener(this, editText, dialog));
        ((CardView) dialog.findViewById(2131296652)).setOnClickListener(new CancelClickListener(this, dialog));
        dialog.show();
    }
}
