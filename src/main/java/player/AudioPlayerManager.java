/*
 * Keeps one shared MediaPlayer behind getInstance, with a seek bar and play and pause views
 * attached through the setters. load releases any earlier player through stop and prepares the new
 * source synchronously. play, pause and stop drive the player and swap the two views through
 * showPlaying. While the player plays, a main-thread runnable copies its position into the bar,
 * and a user drag on the bar seeks the player.
 */
package player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.IOException;

/**
 * One shared MediaPlayer for the downloaded songs, joined to a seek bar and a play and a pause
 * view: the play view shows while paused, the pause view while playing.
 */
public class AudioPlayerManager {
    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static AudioPlayerManager instance;

    public MediaPlayer mediaPlayer;
    public SeekBar seekBar;
    public ImageView playButton;
    public ImageView pauseButton;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 100 ms only while the player is playing, so a pause, a finished song or
     * a released player ends the loop at the next tick.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (seekBar != null) {
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, 100);
            }
        }
    };

    public static AudioPlayerManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayerManager();
        }
        return instance;
    }

    /**
     * Releases the song loaded before, then prepares this one.
     */
    public void load(Context context, Uri uri) throws IOException {
        // stop also cancels the progress loop and releases the old player before a new one
        // replaces it.
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(context, uri);
        mediaPlayer.prepare();
        // At the end of the song the play view comes back, and the player stays loaded for another
        // play.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                showPlaying(false);
            }
        });
    }

    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
        if (mediaPlayer != null) {
            // The duration is in milliseconds, so progress is too: a 30000 ms song gives a bar
            // from 0 to 30000. A bar attached before load gets no range here.
            seekBar.setMax(mediaPlayer.getDuration());
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags by the user seek; the updater's setProgress also reaches this with
                // fromUser false and would otherwise seek on every tick.
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public void setPlayButton(ImageView playButton) {
        this.playButton = playButton;
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
    }

    public void setPauseButton(ImageView pauseButton) {
        this.pauseButton = pauseButton;
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pause();
            }
        });
    }

    public void play() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            showPlaying(true);
            // Starts the 100 ms updater. With no player loaded nothing happens and the views stay
            // as they are.
            handler.post(progressUpdater);
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // The views are reset even when nothing was playing, and the updater stops itself at its
        // next tick.
        showPlaying(false);
    }

    public void stop() {
        // Removed before release so that no queued tick calls getCurrentPosition on a released
        // player.
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        showPlaying(false);
    }

    private void showPlaying(boolean playing) {
        if (playButton != null) {
            playButton.setVisibility(playing ? View.GONE : View.VISIBLE);
        }
        if (pauseButton != null) {
            pauseButton.setVisibility(playing ? View.VISIBLE : View.GONE);
        }
    }
}
