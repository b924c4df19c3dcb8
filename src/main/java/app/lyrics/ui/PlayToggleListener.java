/*
 * Toggles preview playback based on the editor's MediaPlayer state. While the song is playing, a
 * click stops the preview; otherwise it starts the song and switches the button to the pause
 * image.
 */
package app.lyrics.ui;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class PlayToggleListener implements View.OnClickListener {
    public final VideoEditorActivityTheme2 editor;

    public PlayToggleListener(VideoEditorActivityTheme2 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        if (editor.mediaPlayer.isPlaying()) {
            editor.stopPreview();
        } else {
            editor.playSong();
            editor.playButton.setImageResource(R.drawable.pause);
        }
    }
}
