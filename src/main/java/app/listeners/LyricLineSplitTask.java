/*
 * Splits the shared subtitle text into its wrapped on-screen lines and has the video editor add
 * one delayed lyric view per line, with its index.
 */
package app.listeners;

import android.text.Layout;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class LyricLineSplitTask implements Runnable {
    public final VideoEditorActivity activity;

    public LyricLineSplitTask(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getLayout is null until the text view is laid out, so this must run only after layout.
        Layout layout = VideoEditorActivity.subtitleText.getLayout();
        String text = VideoEditorActivity.subtitleText.getText().toString();

        int startOffset = 0;
        for (int i = 0; i < VideoEditorActivity.subtitleText.getLineCount(); i++) {
            // Line ends slice the text, e.g. "ab cd" wrapped after the space gives ends 3 and 5,
            // so "ab " and "cd".
            int endOffset = layout.getLineEnd(i);
            this.activity.yLabelTexts.add(text.substring(startOffset, endOffset));
            startOffset = endOffset;
        }

        // One lyric view per laid-out line
        for (int j = 0; j < this.activity.yLabelTexts.size(); j++) {
            this.activity.addDelayedLyricView(this.activity.yLabelTexts.get(j), j);
        }
    }
}
