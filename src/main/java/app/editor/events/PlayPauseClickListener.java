/*
 * Toggles the editor preview. While the media player is playing, a click calls resetPreview;
 * otherwise it calls startPlayback and switches the button to the pause image.
 */
package app.editor.events;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

public class PlayPauseClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme6 activity;

    public PlayPauseClickListener(VideoEditorActivityTheme6 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.mediaPlayer.isPlaying()) {
            this.activity.resetPreview();
        } else {
            this.activity.startPlayback();
            this.activity.playPauseButton.setImageResource(R.drawable.pause);
        }
    }
}
