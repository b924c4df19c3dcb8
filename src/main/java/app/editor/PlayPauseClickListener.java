/*
 * Toggles preview playback. If the editor's media player is playing, only resetPreview runs;
 * otherwise startMusic runs and the play button shows the pause icon.
 */
package app.editor;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

public class PlayPauseClickListener implements View.OnClickListener {

    public final VideoEditorActivityTheme8 editor;

    public PlayPauseClickListener(VideoEditorActivityTheme8 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        if (editor.mediaPlayer.isPlaying()) {
            editor.resetPreview();
            // The early return keeps the icon change below to the start case.
            return;
        }
        editor.startMusic();
        editor.playButton.setImageResource(R.drawable.pause);
    }
}
