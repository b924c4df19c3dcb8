/*
 * Each run moves the slideshow on by one frame, but only while the MediaPlayer is playing. When
 * paused, a run does nothing.
 */
package helpers;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

public class PlaybackProgressRunnable implements Runnable {
    public final VideoEditorActivityTheme3 editor;

    public PlaybackProgressRunnable(VideoEditorActivityTheme3 videoEditorActivityTheme3) {
        this.editor = videoEditorActivityTheme3;
    }

    @Override
    public void run() {
        if (this.editor.mediaPlayer.isPlaying()) {
            this.editor.currentIndex++;
            // e.g. with 3 images, indices 1 and 2 call nextFrame; index 3 shows the last slide and
            // switches the button to the play icon.
            if (this.editor.currentIndex < this.editor.imagePaths.size()) {
                this.editor.nextFrame();
                return;
            }
            this.editor.loadImage(this.editor.imagePaths.get(this.editor.slideCount - 1), this.editor.lyricImageView);
            this.editor.playButton.setImageResource(R.drawable.ic_play_arrow_black_24x);
        }
    }
}
