/*
 * Drives an estimated percentage on the video editor's progress ring from a countdown, skipping
 * updates once AppState.finished is set and parking the display at 99% when the countdown ends.
 */
package app.listeners;

import android.os.CountDownTimer;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

import common.AppState;

public class FastProgressTimer extends CountDownTimer {
    public final VideoEditorActivity activity;

    public FastProgressTimer(VideoEditorActivity activity, long millisInFuture, long onTickInterval) {
        super(millisInFuture, onTickInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        if (!AppState.finished) {
            this.activity.percentText.setText("99%");
            this.activity.progressRing.setProgress(99.0f);
        }
    }

    @Override
    public void onTick(long millis) {
        // One percent per 400 ms elapsed below 140000 ms left, e.g. 120000 ms left gives 50;
        // values above 99 are not shown.
        long progress = (140000 - millis) / 400;
        if (progress <= 99 && !AppState.finished) {
            this.activity.percentText.setText("" + progress);
            this.activity.progressRing.setProgress(Integer.parseInt(this.activity.percentText.getText().toString()));
            this.activity.percentText.setText((int) this.activity.progressRing.getProgress() + "%");
        }
    }
}
