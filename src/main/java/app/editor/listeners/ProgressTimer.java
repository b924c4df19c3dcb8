package app.editor.listeners;

import android.os.CountDownTimer;

import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

import common.AppState;

/**
 * Shows fake progress for the video build until AppState.finished is set.
 */
public class ProgressTimer extends CountDownTimer {
    public final VideoEditorActivityTheme4 editor;

    public ProgressTimer(VideoEditorActivityTheme4 videoEditorActivityTheme4, long j, long j2) {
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
        // With j = 95,000 ms left, 45 is shown as "45%". Ticks past 99 are ignored.
        if (j2 <= 99 && !AppState.finished) {
            this.editor.progressText.setText("" + j2);
            // The value parsed here was just written as a number from 0 to 99, so the parse cannot
            // fail.
            this.editor.progressBar.setProgress(Integer.parseInt(this.editor.progressText.getText().toString()));
            this.editor.progressText.setText((int) this.editor.progressBar.getProgress() + "%");
        }
    }
}
