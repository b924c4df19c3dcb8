package app.videoeditor.handlers;

import android.os.CountDownTimer;

import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

import common.AppState;

/**
 * Shows time-based progress while exporting. It stops updating once AppState.finished
 * becomes true.
 */
public class ExportProgressTimer extends CountDownTimer {
    private final VideoEditorActivityTheme7 editor;

    public ExportProgressTimer(VideoEditorActivityTheme7 editor, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.editor = editor;
    }

    @Override
    public void onFinish() {
        // If the export is still running when the countdown ends, the display holds at 99% instead
        // of showing completion.
        if (!AppState.finished) {
            editor.adTitleView.setText("99%");
            editor.circleProgress.setProgress(99.0f);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed seconds of a 140 s countdown, shown as a percentage capped at 99
        long millis = (140000 - millisUntilFinished) / 1000;
        // Example: 50,000 ms left gives (140000 - 50000) / 1000 = 90, shown as "90%".
        if (millis <= 99 && !AppState.finished) {
            editor.adTitleView.setText(millis + "");
            // The bare number must be written before parsing, because parseInt would fail on a "%"
            // suffix.
            editor.circleProgress.setProgress(Integer.parseInt(editor.adTitleView.getText().toString()));
            editor.adTitleView.setText((int) editor.circleProgress.getProgress() + "%");
        }
    }
}
