/*
 * Seek bar listener that moves SelectLyricsActivity's shared media player to the bar's progress,
 * which seekTo reads as milliseconds.
 */
package app.listeners;

import android.widget.SeekBar;

import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;

public final class LyricSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public LyricSeekBarListener() {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags cause a seek; setProgress calls from code also fire this callback, but
        // with fromUser false, so playback updates do not loop back.
        if (fromUser) {
            SelectLyricsActivity.mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
