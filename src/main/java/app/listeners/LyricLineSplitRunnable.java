/*
 * Breaks the title text into the lines its layout wrapped it into and appends them to xLabelTexts,
 * then passes each entry, without an index, to addTitleLabel.
 */
package app.listeners;

import android.text.Layout;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class LyricLineSplitRunnable implements Runnable {
    public final VideoEditorActivity activity;

    public LyricLineSplitRunnable(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getLayout returns null until the text view has been laid out, so this runnable must run
        // after layout.
        Layout layout = VideoEditorActivity.titleText.getLayout();
        String lyricText = VideoEditorActivity.titleText.getText().toString();
        int startIndex = 0;
        // Split the title text into the lines it was laid out on
        for (int i = 0; i < VideoEditorActivity.titleText.getLineCount(); i++) {
            // Each slice runs from the previous line end up to this one, so "hello world" wrapped
            // after the space gives "hello " and then "world", with trailing spaces kept.
            int endIndex = layout.getLineEnd(i);
            this.activity.xLabelTexts.add(lyricText.substring(startIndex, endIndex));
            startIndex = endIndex;
        }
        for (int i = 0; i < this.activity.xLabelTexts.size(); i++) {
            this.activity.addTitleLabel(this.activity.xLabelTexts.get(i));
        }
    }
}
