/*
 * Countdown timer that drives the editor's circular progress bar and its percentage label until
 * AppState.finished is set; onFinish shows 99% if the work has not finished.
 */
package editor;

import android.os.CountDownTimer;

import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

import common.AppState;

public class ProgressCountdownTimer extends CountDownTimer {

    public final VideoEditorActivityTheme1 activity;

    public ProgressCountdownTimer(VideoEditorActivityTheme1 activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        // Elapsed seconds of the 140 s countdown are shown as percent, capped at 99
        long timeRemaining = (140000 - l) / 1000;
        // Example: with l = 90000 ms left, (140000 - 90000) / 1000 = 50, so the bar reads 50 and
        // the label "50%".
        if (timeRemaining <= 99 && !AppState.finished) {


            this.activity.adProgressText.setText("" + timeRemaining);
            // The number goes through the label text and back into the bar, then the label is
            // rewritten from the bar with a percent sign.
            this.activity.circleProgressbar.setProgress(Integer.parseInt(this.activity.adProgressText.getText().toString()));


            this.activity.adProgressText.setText((int) this.activity.circleProgressbar.getProgress() + "%");
        }
    }

    @Override
    public void onFinish() {
        if (!AppState.finished) {
            this.activity.adProgressText.setText("99%");
            this.activity.circleProgressbar.setProgress(99.0F);
        }
    }
}
