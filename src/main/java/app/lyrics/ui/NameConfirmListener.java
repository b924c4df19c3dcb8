package app.lyrics.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class NameConfirmListener implements View.OnClickListener {
    public final NameDialogOpener opener;
    public final EditText nameInput;
    public final Dialog dialog;

    public NameConfirmListener(NameDialogOpener opener, EditText nameInput, Dialog dialog) {
        this.opener = opener;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Empty input warns the user and keeps the dialog open and the previous name.
        if (nameInput.getText().toString().equals("")) {
            Toast.makeText(opener.editor, "Enter Valid Name", Toast.LENGTH_SHORT).show();
            nameInput.setError("Enter Valid Name");
            return;
        }
        // The typed text becomes the selected song name.
        VideoEditorActivityTheme2.setSelectedSong(opener.editor, nameInput.getText().toString());
        if (VideoEditorActivityTheme2.getSelectedSong(opener.editor) != null) {
            opener.editor.lyricsText.setText(VideoEditorActivityTheme2.getSelectedSong(opener.editor));
            opener.editor.overlayText.setText(VideoEditorActivityTheme2.getSelectedSong(opener.editor));
        }
        // The animations restart and the dialog closes once a name is entered.
        opener.editor.animateLyricsText();
        opener.editor.animateCaption();
        dialog.dismiss();
    }
}
