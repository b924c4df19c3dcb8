/*
 * Drives the percentage shown in the editor's saving dialog from elapsed time rather than from
 * real progress. Each tick shows the elapsed seconds as a percent until AppState.finished is set.
 * When the timer finishes while the work is still running, the display holds at 99%.
 */
package editor;

import android.os.CountDownTimer;

import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

import common.AppState;

public class ProgressCountDownTimer extends CountDownTimer {
    public final VideoEditorActivityTheme1 activity;

    public ProgressCountDownTimer(VideoEditorActivityTheme1 videoEditorActivityTheme1, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = videoEditorActivityTheme1;
    }
    public void onFinish() {
        if (!AppState.finished) {
            activity.adProgressText.setText("99%");
            activity.circleProgressbar.setProgress(99.0f);
        }
    }

    public void onTick(long millisUntilFinished) {
        // Elapsed seconds are shown as a percentage, capped at 99 until processing finishes
        long elapsedSeconds = (140000 - millisUntilFinished) / 1000;
        if (elapsedSeconds <= 99 && !AppState.finished) {
            activity.adProgressText.setText(elapsedSeconds+"");
            // The text is parsed back into the bar, and the bar's value, cut to an int, is written
            // back with a percent sign.
            activity.circleProgressbar.setProgress(Integer.parseInt(activity.adProgressText.getText().toString()));
            activity.adProgressText.setText((int) activity.circleProgressbar.getProgress() + "%");
        }
    }

}
