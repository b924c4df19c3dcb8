/*
 * Toggles preview playback from the media player's state. While music is playing it calls
 * resetPreview; otherwise it starts the music and switches the button to the pause icon.
 */
package editor;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class PlayPauseClickListener implements View.OnClickListener {

    public final VideoEditorActivityTheme1 activity;

    public PlayPauseClickListener(VideoEditorActivityTheme1 videoEditorActivityTheme1) {
        activity = videoEditorActivityTheme1;
    }

    public void onClick(View view) {
        if (activity.mediaPlayer.isPlaying()) {
            activity.resetPreview();
        } else {
            activity.playmusic();
            activity.playVideo.setImageResource(R.drawable.pause);
        }
    }

}
