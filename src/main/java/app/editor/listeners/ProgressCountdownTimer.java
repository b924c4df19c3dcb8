package app.editor.listeners;

import android.os.CountDownTimer;

import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

import common.AppState;

/**
 * Identical to ProgressTimer: it shows elapsed seconds as progress until AppState.finished is set.
 */
public class ProgressCountdownTimer extends CountDownTimer {
    public final VideoEditorActivityTheme4 editor;

    public ProgressCountdownTimer(VideoEditorActivityTheme4 videoEditorActivityTheme4, long j, long j2) {
        super(j, j2);
        this.editor = videoEditorActivityTheme4;
    }

    @Override
    public void onFinish() {
        // If the job has not finished, the display holds at 99% instead of reaching 100.
        if (!AppState.finished) {
            this.editor.progressText.setText("99%");
            this.editor.progressBar.setProgress(99.0f);
        }
    }

    @Override
    public void onTick(long j) {
        // Elapsed seconds of a 140 s countdown, shown as a percentage capped at 99
        long j2 = (140000 - j) / 1000;
        // For example, 30,000 ms left gives 110, which is above 99 and is skipped.
        if (j2 <= 99 && !AppState.finished) {
            this.editor.progressText.setText("" + j2);
            // Text and bar are kept in step: digits are written, parsed into the bar, then the
            // bar's value is shown with "%".
            this.editor.progressBar.setProgress(Integer.parseInt(this.editor.progressText.getText().toString()));
            this.editor.progressText.setText((int) this.editor.progressBar.getProgress() + "%");
        }
    }
}
