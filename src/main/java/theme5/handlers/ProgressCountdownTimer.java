/*
 * Drives a timed progress display for the editor. Each tick turns elapsed time into a whole number
 * shown in the percent text and the ring. When the timer ends, both are pinned at 99 unless
 * AppState.finished has been set.
 */
package theme5.handlers;

import android.os.CountDownTimer;

import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

import common.AppState;

public class ProgressCountdownTimer extends CountDownTimer {

    public final VideoEditorActivityTheme5 activity;

    public ProgressCountdownTimer(VideoEditorActivityTheme5 theme, long totalMillis, long intervalMillis) {
        super(totalMillis, intervalMillis);
        this.activity = theme;
    }

    @Override
    public void onFinish() {
        if (!AppState.finished) {
            activity.percentText.setText("99%");
            activity.progressRing.setProgress(99.0f);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed seconds of a 140 s run are shown as the percentage, capped at 99
        long elapsed = (140000 - millisUntilFinished) / 1000;
        // The 140000 constant does not depend on the totalMillis given to the constructor, so the
        // numbers only line up for a 140 s timer.
        if (elapsed <= 99 && !AppState.finished) {
            activity.percentText.setText(elapsed + "");
            // Goes through the text view: the number is written, parsed back into the ring, then
            // rewritten from the ring with a percent sign. With 80000 ms left this shows 60%; with
            // 37000 ms left elapsed is 103, so the tick is skipped.
            activity.progressRing.setProgress(Integer.parseInt(activity.percentText.getText().toString()));
            activity.percentText.setText((int) activity.progressRing.getProgress() + "%");
        }
    }
}
