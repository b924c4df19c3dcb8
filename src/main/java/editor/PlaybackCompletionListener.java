/*
 * When the music finishes, rewinds the player to the start, shows the play icon and loads image
 * imageCount - 1 into the top preview.
 */
package editor;

import android.media.MediaPlayer;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public PlaybackCompletionListener(VideoEditorActivityTheme1 activity) {
        this.activity = activity;
    }

    public final VideoEditorActivityTheme1 activity;

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.mediaPlayer.seekTo(0);
        this.activity.playVideo.setImageResource(R.drawable.play);
        // imageCount - 1 is used as an index, so imageCount must be between 1 and the size of
        // imagePaths.
        this.activity.loadImage(this.activity.imagePaths.get(this.activity.imageCount - 1), this.activity.toppreviewImage);
    }
}
