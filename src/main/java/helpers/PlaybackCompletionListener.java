/*
 * When the editor's MediaPlayer finishes, this rewinds it to 0, sets the button to the play icon
 * and shows the last slide in lyricImageView.
 */
package helpers;

import android.media.MediaPlayer;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoEditorActivityTheme3 editor;

    public PlaybackCompletionListener(VideoEditorActivityTheme3 videoEditorActivityTheme3) {
        this.editor = videoEditorActivityTheme3;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.editor.mediaPlayer.seekTo(0);
        this.editor.playButton.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        // The last slide is at index slideCount - 1, e.g. slideCount 5 shows image 4, so
        // slideCount must be between 1 and the size of imagePaths.
        this.editor.loadImage(this.editor.imagePaths.get(this.editor.slideCount - 1), this.editor.lyricImageView);
    }
}
