/*
 * Advances the frame preview one step per run while music plays: it increments the activity's
 * count and continues the frame loop, or, once count reaches the number of images, shows image
 * imageCount - 1 and the play icon.
 */
package editor;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class PlaybackProgressRunnable implements Runnable {


    public PlaybackProgressRunnable(VideoEditorActivityTheme1 activity) {
        this.activity = activity;
    }

    public final VideoEditorActivityTheme1 activity;


    @Override
    public void run() {
        // When the player is not playing, count is left unchanged and nothing is shown.
        if (this.activity.mediaPlayer.isPlaying()) {

            this.activity.count++;
            // With 5 images, count going from 4 to 5 fails this test and takes the final branch.
            if (this.activity.count < this.activity.imagePaths.size()) {
                this.activity.startFrameLoop();
            }
            else {
                this.activity.loadImage(this.activity.imagePaths.get(this.activity.imageCount - 1), this.activity.toppreviewImage);
                this.activity.playVideo.setImageResource(R.drawable.play);
            }
        }
    }
}
