package helpers;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

/**
 * Advances one image per run while the player plays; past the last image it shows the final frame
 * and resets the play icon.
 */
public class PlaybackProgressRunnable implements Runnable {
    public final VideoEditorActivityTheme3 editor;

    public PlaybackProgressRunnable(VideoEditorActivityTheme3 videoEditorActivityTheme3) {
        this.editor = videoEditorActivityTheme3;
    }

    @Override
    public void run() {
        if (this.editor.player.isPlaying()) {
            this.editor.imageIndex++;
            if (this.editor.imageIndex < this.editor.imagePaths.size()) {
                this.editor.showNextImage();
                return;
            }
            // Uses imageCount - 1, not the list size, so imageCount must be between 1 and
            // imagePaths.size().
            this.editor.showFrame(this.editor.imagePaths.get(this.editor.imageCount - 1), this.editor.frameDuration);
            this.editor.playButton.setImageResource(R.drawable.ic_play_arrow_black_24x);
        }
    }
}
