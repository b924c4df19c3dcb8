/*
 * Click handler that calls the editor's onPause directly and then makes the
 * audio_fragment_container view visible.
 */
package helpers;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

public class PauseAndShowClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme3 editor;

    public PauseAndShowClickListener(VideoEditorActivityTheme3 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.onPause();
        editor.findViewById(R.id.audio_fragment_container).setVisibility(View.VISIBLE);
    }
}
