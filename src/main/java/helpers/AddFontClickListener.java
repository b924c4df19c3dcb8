package helpers;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

/**
 * The editor's back button (addFontButton): acts as the back key.
 */
public class AddFontClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme3 editor;

    public AddFontClickListener(VideoEditorActivityTheme3 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.onBackPressed();
    }
}
