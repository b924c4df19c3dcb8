/*
 * Runnable that splits the title text into its displayed lines and adds one delayed title view per
 * line, passing each line's index.
 */
package app.listeners;

import android.text.Layout;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class EditorLineSplitTask implements Runnable {
    public final VideoEditorActivity activity;
    public EditorLineSplitTask(VideoEditorActivity a){activity=a;}
    @Override public void run(){
        // This must run after the text view has been laid out, because getLayout returns null
        // before that.
        Layout l=VideoEditorActivity.titleText.getLayout(); String s=VideoEditorActivity.titleText.getText().toString(); int b=0,e;
        // Each line runs from the previous line's end to getLineEnd(i); for example, ends 6 and 11
        // give the ranges [0,6) and [6,11).
        for(int i=0;i<VideoEditorActivity.titleText.getLineCount();i++){e=l.getLineEnd(i); activity.xLabelTexts.add(s.substring(b,e)); b=e;}
        // xLabelTexts is appended to and never cleared here, so earlier entries are passed again
        // as well.
        for(int k=0;k<activity.xLabelTexts.size();k++) activity.addDelayedTitleView(activity.xLabelTexts.get(k),k);
    }
}
