/*
 * Advances the preview one frame while the song plays. It increments currentFrameIndex and asks
 * the activity to schedule the next frame while images remain. Past the end, it shows the last
 * image and sets the play/pause icon.
 */
package theme5.handlers;

import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

public class PlaybackProgressRunnable implements Runnable {
    public final VideoEditorActivityTheme5 activity;

    public PlaybackProgressRunnable(VideoEditorActivityTheme5 activity) {
        this.activity = activity;
    }

    public void run() {
        // When the player is not playing, nothing is scheduled, so the chain of frames stops.
        if (activity.mediaPlayer.isPlaying()) {
            activity.currentFrameIndex++;
            // With 10 paths, index 9 schedules another frame and index 10 takes the else branch.
            if (activity.currentFrameIndex < activity.imageFolderPaths.size()) {
                activity.scheduleNextFrame();
            } else {
                activity.loadImage(
                        activity.imageFolderPaths.get(activity.imageCount - 1),
                        activity.topImage
                );
                activity.playPauseImage.setImageResource(2131230943);
            }
        }
    }
}
