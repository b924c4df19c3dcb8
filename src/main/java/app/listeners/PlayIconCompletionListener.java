/*
 * Resets the given image view to the play icon when its media player reaches the end, so the
 * button stops showing playback.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.dortetra.lovelyricalvideomaker.R;

public final class PlayIconCompletionListener implements MediaPlayer.OnCompletionListener {
    private final ImageView view;

    public PlayIconCompletionListener(ImageView view) {
        this.view = view;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        this.view.setImageResource(R.drawable.lpm_btn_play_new);
    }
}
