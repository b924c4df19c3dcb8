/*
 * Shows a time-based export progress on the editor's progress bar and text until AppState.finished
 * becomes true, which AddMusicTask sets when it completes.
 */
package app.lyrics.ui;

import android.os.CountDownTimer;

import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

import common.AppState;

public class ExportCountdownTimer extends CountDownTimer {
    public final VideoEditorActivityTheme2 editor;

    public ExportCountdownTimer(VideoEditorActivityTheme2 editor, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.editor = editor;
    }

    @Override
    public void onFinish() {
        // If the timer runs out before the export ends, the display holds at 99% rather than
        // reaching 100%.
        if (!AppState.finished) {
            editor.progressText.setText("99%");
            editor.progressBar.setProgress(99.0f);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Progress counts whole seconds measured against a fixed 140000 ms span. With 90000 ms
        // left it is (140000 - 90000) / 1000 = 50, and the text then shows "50%".
        long progress = (140000 - millisUntilFinished) / 1000;
        if (progress <= 99 && !AppState.finished) {
            editor.progressText.setText("" + progress);
            editor.progressBar.setProgress(Integer.parseInt(editor.progressText.getText().toString()));
            editor.progressText.setText((int) editor.progressBar.getProgress() + "%");
        }
    }
}
