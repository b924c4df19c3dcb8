/*
 * Turns a countdown into the save progress display, writing a percentage to the text and the bar
 * until AppState.finished is set.
 */
package app.lyrics.ui;

import android.os.CountDownTimer;

import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

import common.AppState;

public class ProgressCountdownTimer extends CountDownTimer
{

    public final VideoEditorActivityTheme2 activity;

    public void onFinish()
    {
        // If work is still running when time runs out, the display is held at 99%.
        if(!AppState.finished)
        {
            activity.progressText.setText("99%");
            activity.progressBar.setProgress(99F);
        }
    }

    public void onTick(long l)
    {
        // elapsed seconds of a 140 s countdown, shown as the percentage
        long l1;
        // Example: 50000 ms left gives (140000 − 50000) / 1000 = 90, shown as "90%"; values above
        // 99 are skipped.
        l1 = (140000L - l) / 1000L;
        if(l1 <= 99L && !AppState.finished)
        {
            activity.progressText.setText("" + l1);
            // The number is parsed back from the text into the bar, then the text is rewritten
            // from the bar's value with a percent sign.
            activity.progressBar.setProgress(Integer.parseInt(activity.progressText.getText().toString()));
            activity.progressText.setText((int) activity.progressBar.getProgress() + "%");
        }
    }

    public ProgressCountdownTimer(VideoEditorActivityTheme2 videoeditoractivitytheme2, long l, long l1)
    {
        super(l, l1);
        activity = videoeditoractivitytheme2;
    }
}
