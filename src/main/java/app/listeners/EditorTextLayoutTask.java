/*
 * Runnable that splits the subtitle text into its displayed lines and adds one plain lyric view
 * per line, without an index.
 */
package app.listeners;

import android.text.Layout;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class EditorTextLayoutTask implements Runnable {
    public final VideoEditorActivity activity;
    public EditorTextLayoutTask(VideoEditorActivity a){activity=a;}
    @Override public void run(){
        // This must run after layout, because getLayout returns null before the view is laid out.
        Layout l=VideoEditorActivity.subtitleText.getLayout(); String s=VideoEditorActivity.subtitleText.getText().toString(); int b=0,e;
        // Each line is the substring from the previous end to getLineEnd(i); for example, ends 6
        // and 11 give "hello " and "world".
        for(int i=0;i<VideoEditorActivity.subtitleText.getLineCount();i++){e=l.getLineEnd(i); activity.yLabelTexts.add(s.substring(b,e)); b=e;}
        // yLabelTexts is never cleared here, so entries already in the list are added again too.
        for(int k=0;k<activity.yLabelTexts.size();k++) activity.addPlainLyricView(activity.yLabelTexts.get(k));
    }
}
