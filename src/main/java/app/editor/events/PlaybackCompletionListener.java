/*
 * Runs when the media player finishes. It seeks back to 0 so the next start plays from the
 * beginning, shows the play image, and loads the last frame, index imageCount - 1 of path_list,
 * into topImageView; imageCount must be between 1 and path_list's size.
 */
package app.editor.events;

import android.media.MediaPlayer;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoEditorActivityTheme6 activity;

    public PlaybackCompletionListener(VideoEditorActivityTheme6 activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.mediaPlayer.seekTo(0);
        this.activity.playPauseButton.setImageResource(R.drawable.play);
        this.activity.loadImage(this.activity.path_list.get(this.activity.imageCount - 1), this.activity.topImageView);
    }
}
