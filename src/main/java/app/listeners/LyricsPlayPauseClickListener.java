/*
 * Switches the static lyrics media player between playing and paused, and sets the play button
 * icon to match.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;

public final class LyricsPlayPauseClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        int icon;
        if (SelectLyricsActivity.mediaPlayer.isPlaying()) {
            SelectLyricsActivity.mediaPlayer.pause();
            // A pause sets the play icon; the start branch sets the play-pause icon.
            icon = R.drawable.lpm_btn_play_new;
        } else {
            SelectLyricsActivity.mediaPlayer.start();
            icon = R.drawable.lpm_btn_play_pause_new;
        }
        SelectLyricsActivity.playButton.setImageResource(icon);
    }
}
