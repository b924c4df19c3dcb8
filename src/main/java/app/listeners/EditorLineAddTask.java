/*
 * Runnable that splits the subtitle text into its displayed lines and adds one lyric label per
 * line, passing each line's index.
 */
package app.listeners;

import android.text.Layout;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class EditorLineAddTask implements Runnable {
    public final VideoEditorActivity activity;
    public EditorLineAddTask(VideoEditorActivity a){activity=a;}
    @Override public void run(){
        // This must run after the text view has been laid out, because getLayout returns null
        // before that.
        Layout l=VideoEditorActivity.subtitleText.getLayout(); String s=VideoEditorActivity.subtitleText.getText().toString(); int b=0,e;
        // getLineEnd gives each wrapped line's end offset; for example, "hello world" wrapped as
        // "hello " and "world" gives ends 6 and 11, so the substrings are [0,6) and [6,11).
        for(int i=0;i<VideoEditorActivity.subtitleText.getLineCount();i++){e=l.getLineEnd(i); activity.yLabelTexts.add(s.substring(b,e)); b=e;}
        // yLabelTexts is appended to and never cleared here, so this loop also passes any entries
        // already in the list.
        for(int k=0;k<activity.yLabelTexts.size();k++) activity.addLyricLabel(activity.yLabelTexts.get(k),k);
    }
}
