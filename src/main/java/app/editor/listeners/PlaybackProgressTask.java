/*
 * Advances the preview one frame while the player is playing, scheduling the next frame until
 * imagePaths runs out; then it shows the last slide and sets the button image.
 */
package app.editor.listeners;

import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

public class PlaybackProgressTask implements Runnable {
    public final VideoEditorActivityTheme4 editor;

    public PlaybackProgressTask(VideoEditorActivityTheme4 videoEditorActivityTheme4) {
        this.editor = videoEditorActivityTheme4;
    }

    @Override
    public void run() {
        // If playback has stopped, nothing happens and the chain of scheduled frames ends.
        if (this.editor.player.isPlaying()) {
            this.editor.currentIndex++;
            // For example, with 10 paths, an index raised to 9 still schedules a frame, while
            // reaching 10 falls through to the final slide.
            if (this.editor.currentIndex < this.editor.imagePaths.size()) {
                this.editor.scheduleFrame();
                return;
            }
            this.editor.loadImage(this.editor.imagePaths.get(this.editor.slideCount - 1), this.editor.imageViewA);
            this.editor.playButton.setImageResource(2131230943);
        }
    }
}
