/*
 * Counts up a progress figure on the editor's percent text and ring, one whole number per elapsed
 * second. When time runs out it leaves both at 99, unless AppState.finished is already true.
 */
package theme5.handlers;

import android.os.CountDownTimer;

import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

import common.AppState;

public class ProgressCountdownTimerAlt extends CountDownTimer {

    public final VideoEditorActivityTheme5 activity;

    public ProgressCountdownTimerAlt(VideoEditorActivityTheme5 theme, long totalMillis, long intervalMillis) {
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
        // The elapsed figure assumes a 140 s run whatever totalMillis was, so other durations skew
        // it. AppState.finished stops all updates.
        if (elapsed <= 99 && !AppState.finished) {
            activity.percentText.setText(elapsed + "");
            // Example: 95000 ms left gives (140000-95000)/1000 = 45, which the ring takes from the
            // parsed text before 45% is written back.
            activity.progressRing.setProgress(Integer.parseInt(activity.percentText.getText().toString()));
            activity.percentText.setText((int) activity.progressRing.getProgress() + "%");
        }
    }
}
