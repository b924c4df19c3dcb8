/*
 * On click, calls the editor's onPause lifecycle method directly rather than through the system,
 * then makes the view with id rl_Holder visible.
 */
package app.editor;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

public class PauseClickListener implements View.OnClickListener {

    public final VideoEditorActivityTheme8 editor;

    public PauseClickListener(VideoEditorActivityTheme8 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.onPause();
        editor.findViewById(R.id.rl_Holder).setVisibility(View.VISIBLE);
    }
}
