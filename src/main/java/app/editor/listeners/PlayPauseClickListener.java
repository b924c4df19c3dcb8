/*
 * Toggles preview playback: a click while the player is playing calls resetPlayer; otherwise it
 * starts the song and switches the button to the pause icon.
 */
package app.editor.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

public class PlayPauseClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme4 editor;

    public PlayPauseClickListener(VideoEditorActivityTheme4 videoEditorActivityTheme4) {
        this.editor = videoEditorActivityTheme4;
    }

    @Override
    public void onClick(View view) {
        if (this.editor.player.isPlaying()) {
            // Returns right away, so in this case the listener itself does not change the button
            // image.
            this.editor.resetPlayer();
            return;
        }
        this.editor.playSong();
        this.editor.playButton.setImageResource(R.drawable.pause);
    }
}
