/*
 * Breaks the title text into the lines its layout wrapped it into and appends them to the
 * activity's xLabelTexts, then passes every entry with its index to addTitleLyricView.
 */
package app.listeners;

import android.text.Layout;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class LyricLineDispatchRunnable implements Runnable {
    public final VideoEditorActivity activity;

    public LyricLineDispatchRunnable(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getLayout returns null until the text view has been laid out, so this must run after
        // layout.
        Layout layout = VideoEditorActivity.titleText.getLayout();
        String lyricText = VideoEditorActivity.titleText.getText().toString();
        int startIndex = 0;
        // Split the title text into the lines it was laid out on
        for (int i = 0; i < VideoEditorActivity.titleText.getLineCount(); i++) {
            // getLineEnd gives the index just past line i, so "hello world" wrapped after the
            // space yields "hello " (end 6), then "world" (end 11).
            int endIndex = layout.getLineEnd(i);
            this.activity.xLabelTexts.add(lyricText.substring(startIndex, endIndex));
            startIndex = endIndex;
        }
        for (int i = 0; i < this.activity.xLabelTexts.size(); i++) {
            // The index passed is the entry's position in xLabelTexts, starting at 0.
            this.activity.addTitleLyricView(this.activity.xLabelTexts.get(i), i);
        }
    }
}
