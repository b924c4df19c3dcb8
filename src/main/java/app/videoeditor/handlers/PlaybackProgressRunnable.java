/*
 * Advances the frame index each time it runs while audio is playing and schedules the next frame
 * until imagePaths runs out.
 */
package app.videoeditor.handlers;

import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

public class PlaybackProgressRunnable implements Runnable {
    public final VideoEditorActivityTheme7 activity;

    public PlaybackProgressRunnable(VideoEditorActivityTheme7 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Does nothing once playback has stopped, which ends the chain of scheduled frames.
        if (this.activity.mediaPlayer.isPlaying()) {
            this.activity.currentIndex++;
            if (this.activity.currentIndex < this.activity.imagePaths.size()) {
                this.activity.scheduleFrame();
                return;
            }
            // Past the last frame, the final image stays on screen and the button image changes.
            this.activity.loadImage(this.activity.imagePaths.get(this.activity.frameCount - 1), this.activity.topShape);
            this.activity.playButton.setImageResource(2131230943);
        }
    }
}
