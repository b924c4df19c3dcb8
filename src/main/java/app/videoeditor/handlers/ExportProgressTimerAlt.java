/*
 * Shows export progress derived from elapsed time rather than measured work. Each tick shows
 * elapsed seconds as a percentage on the editor's label and circular bar, and updates stop once
 * AppState.finished is set.
 */
package app.videoeditor.handlers;

import android.os.CountDownTimer;

import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

import common.AppState;

public class ExportProgressTimerAlt extends CountDownTimer {
    private final VideoEditorActivityTheme7 editor;

    public ExportProgressTimerAlt(VideoEditorActivityTheme7 editor, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.editor = editor;
    }

    @Override
    public void onFinish() {
        // If the countdown ends before the export has finished, the display is held at 99%.
        if (!AppState.finished) {
            editor.adTitleView.setText("99%");
            editor.circleProgress.setProgress(99.0f);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed seconds of a 140 s countdown, shown as a percentage capped at 99
        long millis = (140000 - millisUntilFinished) / 1000;
        // For example, 95000 ms left gives 45, which is shown as 45%. After 99 s the ticks change
        // nothing.
        if (millis <= 99 && !AppState.finished) {
            editor.adTitleView.setText(millis + "");
            editor.circleProgress.setProgress(Integer.parseInt(editor.adTitleView.getText().toString()));
            editor.adTitleView.setText((int) editor.circleProgress.getProgress() + "%");
        }
    }
}
