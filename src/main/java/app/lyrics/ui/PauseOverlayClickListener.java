/*
 * Pauses the editor by calling its onPause lifecycle method directly, then makes the
 * fragment_container view visible.
 */
package app.lyrics.ui;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class PauseOverlayClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme2 editor;

    public PauseOverlayClickListener(VideoEditorActivityTheme2 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.onPause();
        editor.findViewById(R.id.fragment_container).setVisibility(View.VISIBLE);
    }
}
