/*
 * When the song ends, rewinds the player to the start, shows the play icon and displays the image
 * at index songCount - 1 in the preview.
 */
package app.editor;

import android.media.MediaPlayer;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoEditorActivityTheme8 activity;

    public PlaybackCompletionListener(VideoEditorActivityTheme8 activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.mediaPlayer.seekTo(0);
        activity.playButton.setImageResource(R.drawable.play_arrow);
        // songCount must be at least 1 and no larger than the number of image paths, or get
        // throws.
        activity.loadImage(activity.imagePaths.get(activity.songCount - 1), activity.previewImage);
    }
}
