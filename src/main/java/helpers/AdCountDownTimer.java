/*
 * Shows the export progress on the editor's bar and label from a fixed 140-second span. Updates
 * stop at 99% or once AppState.finished is set.
 */
package helpers;

import android.os.CountDownTimer;

import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

import common.AppState;

/**
 * The export progress: one percent a second, held at 99% until the music step sets
 * AppState.finished (onExportFinished then shows 100%).
 */
public class AdCountDownTimer extends CountDownTimer {
    public final VideoEditorActivityTheme3 editor;

    public AdCountDownTimer(VideoEditorActivityTheme3 editor, long millisInFuture, long interval) {
        super(millisInFuture, interval);
        this.editor = editor;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The elapsed seconds come from a fixed 140000 ms, not from millisInFuture; with 95000 ms
        // left, the bar reads 45.
        long percent = (140000 - millisUntilFinished) / 1000;
        // Past 99, or after the music step has finished, ticks stop writing, so the finishing
        // code's 100% is not overwritten.
        if (percent <= 99 && !AppState.finished) {
            editor.progressBar.setProgress(percent);
            editor.progressText.setText(percent + "%");
        }
    }

    @Override
    public void onFinish() {
        // If the timer runs out before the music step, the display stays at 99% rather than
        // reaching 100%.
        if (!AppState.finished) {
            editor.progressText.setText("99%");
            editor.progressBar.setProgress(99f);
        }
    }
}
