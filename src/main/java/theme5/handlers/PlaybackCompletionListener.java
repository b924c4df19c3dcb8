/*
 * Completion handler for the song: it rewinds the player to 0, shows the play icon and loads the
 * last image into topImage, so the preview ends on the final frame.
 */
package theme5.handlers;

import android.media.MediaPlayer;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoEditorActivityTheme5 activity;

    public PlaybackCompletionListener(VideoEditorActivityTheme5 activity) {
        this.activity = activity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        // After the rewind, the next playSong starts again from the beginning.
        activity.mediaPlayer.seekTo(0);
        activity.playPauseImage.setImageResource(R.drawable.play);

        // Index imageCount - 1 requires imageCount to be between 1 and the size of
        // imageFolderPaths.
        activity.loadImage(
                activity.imageFolderPaths.get(activity.imageCount - 1),
                activity.topImage
        );
    }
}
