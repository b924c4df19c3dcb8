package app.editor;

import android.os.CountDownTimer;

import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

import common.AppState;

/**
 * Shows export progress as whole seconds since a 140-second start, stopping at 99%.
 */
public class ProgressCountdownTimer extends CountDownTimer
{
    public final VideoEditorActivityTheme8 activity;
    
    public ProgressCountdownTimer(final VideoEditorActivityTheme8 activity, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }
    
    @Override
    public void onFinish() {
        // If export is still running when time runs out, the display is held at 99%.
        if (!AppState.finished) {
            this.activity.percentText.setText("99%");
            this.activity.progressCircle.setProgress(99.0f);
        }
    }
    
    @Override
    public void onTick(final long millisUntilFinished) {
        // E.g. 40500 ms left gives (140000 - 40500) / 1000 = 99; less time left gives 100 or more
        // and is skipped.
        final long secondsElapsed = (140000L - millisUntilFinished) / 1000L;
        if (secondsElapsed <= 99L && !AppState.finished) {
            this.activity.percentText.setText("" + secondsElapsed);
            // Progress is parsed back from the text just written, then the text is rewritten with
            // a percent sign.
            this.activity.progressCircle.setProgress(Integer.parseInt(this.activity.percentText.getText().toString()));
            this.activity.percentText.setText((int) this.activity.progressCircle.getProgress() + "%");
        }
    }
}
