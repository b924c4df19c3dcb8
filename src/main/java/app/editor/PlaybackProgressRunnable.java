/*
 * Advances the slideshow while music plays. It increments currentIndex and schedules the next
 * frame, or, once past the last image, shows the image at songCount - 1 and sets the pause icon.
 */
package app.editor;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

public class PlaybackProgressRunnable implements Runnable {
    public final VideoEditorActivityTheme8 activity;

    public PlaybackProgressRunnable(VideoEditorActivityTheme8 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When the player is not playing, the index is left unchanged and nothing is scheduled
        // from here.
        if (activity.mediaPlayer.isPlaying()) {
            ++activity.currentIndex;
            if (activity.currentIndex < activity.imagePaths.size()) {
                activity.scheduleNextFrame();
            } else {
                activity.loadImage(activity.imagePaths.get(activity.songCount - 1), activity.previewImage);
                activity.playButton.setImageResource(R.drawable.pause);
            }
        }
    }
}
