/*
 * When the song finishes, rewinds the player to the start, puts the play icon back and shows the
 * last slide in imageViewA.
 */
package app.editor.listeners;

import android.media.MediaPlayer;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoEditorActivityTheme4 editor;

    public PlaybackCompletionListener(VideoEditorActivityTheme4 videoEditorActivityTheme4) {
        this.editor = videoEditorActivityTheme4;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.editor.player.seekTo(0);
        this.editor.playButton.setImageResource(R.drawable.play);
        // slideCount - 1 is the last index; for example, 5 slides show imagePaths index 4.
        // slideCount must be at least 1 and no larger than imagePaths.
        this.editor.loadImage(this.editor.imagePaths.get(this.editor.slideCount - 1), this.editor.imageViewA);
    }
}
