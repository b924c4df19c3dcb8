/*
 * Toggles the preview. A click while the media player is playing calls resetPreview; otherwise it
 * starts playback and switches the button to the pause icon.
 */
package app.videoeditor.handlers;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

public class PlayPauseClickListener implements View.OnClickListener {
    private final VideoEditorActivityTheme7 editor;

    public PlayPauseClickListener(VideoEditorActivityTheme7 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        VideoEditorActivityTheme7 editor = this.editor;
        if (editor.mediaPlayer.isPlaying()) {
            editor.resetPreview();
            return;
        }
        // The pause icon is set only after playback has been started.
        editor.startPlayback();
        editor.playButton.setImageResource(R.drawable.btn_pause);
    }
}
