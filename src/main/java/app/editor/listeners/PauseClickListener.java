/*
 * On click, calls the editor activity's onPause directly rather than through the lifecycle, then
 * shows the fragment_options view.
 */
package app.editor.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

public class PauseClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme4 theme;

    public PauseClickListener(VideoEditorActivityTheme4 theme) {
        this.theme = theme;
    }

    @Override
    public void onClick(View paramView) {
        this.theme.onPause();
        this.theme.findViewById(R.id.fragment_options).setVisibility(View.VISIBLE);
    }
}
