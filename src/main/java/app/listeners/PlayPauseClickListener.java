/*
 * Toggles the video editor's preview on click: while media is playing it calls
 * refreshPreviewImage, otherwise it starts playback and swaps the button icon to pause.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class PlayPauseClickListener implements View.OnClickListener {
    public final VideoEditorActivity activity;

    public PlayPauseClickListener(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.mediaPlayer.isPlaying()) {
            activity.refreshPreviewImage();
        } else {
            activity.startPlayback();
            // Only this branch sets an icon here.
            activity.playButton.setImageResource(R.drawable.pause);
        }
    }
}
