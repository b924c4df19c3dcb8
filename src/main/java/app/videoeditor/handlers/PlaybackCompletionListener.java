/*
 * At the end of the audio, rewinds the player, resets the button to its play image and shows the
 * last frame.
 */
package app.videoeditor.handlers;

import android.media.MediaPlayer;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoEditorActivityTheme7 activity;

    public PlaybackCompletionListener(VideoEditorActivityTheme7 activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.activity.mediaPlayer.seekTo(0);
        this.activity.playButton.setImageResource(R.drawable.play);
        // frameCount - 1 is the last frame's index, so frameCount must be between 1 and
        // imagePaths' size.
        this.activity.loadImage(this.activity.imagePaths.get(this.activity.frameCount - 1), this.activity.topShape);
    }
}
