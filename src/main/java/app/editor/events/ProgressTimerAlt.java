/*
 * Second countdown with the same behaviour: it moves the editor's percent text and bar while a
 * video is made, until AppState.finished is set.
 */
package app.editor.events;

import android.os.CountDownTimer;

import common.AppState;
import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

public class ProgressTimerAlt extends CountDownTimer {
    public final VideoEditorActivityTheme6 editorActivity;

    public ProgressTimerAlt(VideoEditorActivityTheme6 editorActivity, long startMs, long intervalMs) {
        super(startMs, intervalMs);
        this.editorActivity = editorActivity;
    }

    /**
     * Holds the display at 99% until AppState.finished is set.
     */
    @Override
    public void onFinish() {
        if(!AppState.finished) {
            editorActivity.progressText.setText("99%");
            editorActivity.progressBar.setProgress(99f);
        }
    }

    @Override
    public void onTick(long elapsedMillis) {
        // Shown progress follows the seconds passed, capped at 99%
        long secondsLeft = (140000 - elapsedMillis) / 1000;
        // With truncation, 60000 gives 80 and shows 80%, and 40999 gives 99. A value of 40000 or
        // less gives 100 or more and is skipped.
        if (secondsLeft <= 99 && !AppState.finished) {
            editorActivity.progressText.setText(String.valueOf(secondsLeft));
            // The text is used as a go-between: it is parsed into the bar, then set again from the
            // bar's value with a % sign added.
            editorActivity.progressBar.setProgress(Integer.parseInt(editorActivity.progressText.getText().toString()));
            editorActivity.progressText.setText((int) editorActivity.progressBar.getProgress() + "%");
        }
    }
}
