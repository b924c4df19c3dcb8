/*
 * Play/pause toggle for the preview. If the media player is playing it calls resetPreview;
 * otherwise it calls playSong and switches the icon to the pause drawable.
 */
package theme5.handlers;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

public class PlayPauseClickListener implements android.view.View.OnClickListener {
    public final VideoEditorActivityTheme5 activity;

    public PlayPauseClickListener(VideoEditorActivityTheme5 activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The branch depends only on the player's live state, not on the icon currently shown.
        if (activity.mediaPlayer.isPlaying()) {
            activity.resetPreview();
        } else {
            activity.playSong();
            activity.playPauseImage.setImageResource(R.drawable.pause);
        }
    }
}
