/*
 * Handles a tap in the lyrics picker list: copies the lyric and song assets for the tapped
 * position, then reads the lyrics file into the activity's two lyric strings and starts preview or
 * playback. The path comes from AppState.lyricsPath, and the text is passed through the activity's
 * static accessors for its builders and current line. On success or on any failure other than a
 * read error, onPause and restartAfterSave run at the end.
 */
package app.lyrics.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import common.AppState;
import dialogs.LyricsDialog;

public class LyricsFileClickListener implements android.widget.AdapterView.OnItemClickListener
{
    /**
     * The picker listener that created this one; its activity holds all the state changed here.
     */
    public final LyricsPickerClickListener owner;

    public final LyricsDialog dialog;

    public LyricsFileClickListener(LyricsPickerClickListener pickerclicklistener, LyricsDialog lyricsdialog)
    {
        owner = pickerclicklistener;
        dialog = lyricsdialog;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // If either copy throws, the error is logged, the dialog stays open and the failure
        // toast is shown instead of loading lyrics.
        boolean copied = false;
        try
        {
            owner.activity.copyLyricAsset(i);
            owner.activity.copySongAsset(i);
            copied = true;
            dialog.dismiss();
        }
        catch(Exception exception) { exception.printStackTrace(); }
        // lyricsFile changes only when a path is known; with a null path, any file kept from an
        // earlier pick is used.
        if(copied && AppState.lyricsPath != null)
        {
            owner.activity.lyricsFile = new File(AppState.lyricsPath);
        }
        if(copied && owner.activity.lyricsFile != null)
        {
            // Fresh builders keep text from an earlier pick from being appended to.
            VideoEditorActivityTheme2.setLyricsBuilder(owner.activity, new StringBuilder());
            VideoEditorActivityTheme2.setLyricsBuilder2(owner.activity, new StringBuilder());
            try
            {
                BufferedReader bufferedreader = new BufferedReader(new FileReader(owner.activity.lyricsFile));
                // Lines are joined with no separator, because readLine drops line endings: lines
                // "a" and "b" give "ab".
                do
                {
                    VideoEditorActivityTheme2.setLine(owner.activity, bufferedreader.readLine());
                    if(VideoEditorActivityTheme2.getLine(owner.activity) == null)
                        break;
                    StringBuilder stringbuilder = VideoEditorActivityTheme2.getLyricsBuilder(owner.activity);
                    String s1 = VideoEditorActivityTheme2.getLine(owner.activity);
                    stringbuilder.append(s1);
                } while(true);
                bufferedreader.close();
            }
            catch(IOException ioexception)
            {
                ioexception.printStackTrace();
                Toast.makeText(owner.activity, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
                return;
            }
            try
            {
                // Second pass fills the second builder from the same file in the same way.
                BufferedReader bufferedreader1 = new BufferedReader(new FileReader(owner.activity.lyricsFile));
                do
                {
                    VideoEditorActivityTheme2.setLine(owner.activity, bufferedreader1.readLine());
                    if(VideoEditorActivityTheme2.getLine(owner.activity) == null)
                        break;
                    StringBuilder stringbuilder1 = VideoEditorActivityTheme2.getLyricsBuilder2(owner.activity);
                    String s2 = VideoEditorActivityTheme2.getLine(owner.activity);
                    stringbuilder1.append(s2);
                } while(true);
                bufferedreader1.close();
            }
            catch(IOException ioexception1)
            {
                ioexception1.printStackTrace();
                Toast.makeText(owner.activity, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
                return;
            }
            // Both parts are set only after both reads have succeeded.
            VideoEditorActivityTheme2.setLyricsPart1(owner.activity, VideoEditorActivityTheme2.getLyricsBuilder(owner.activity).toString());
            VideoEditorActivityTheme2.setLyricsPart2(owner.activity, VideoEditorActivityTheme2.getLyricsBuilder2(owner.activity).toString());
            // layoutType 1 shows the loading dialog and posts the preview to the bottom layout's
            // queue; any other value plays the song at once.
            if(StartActivity.layoutType == 1)
            {
                VideoEditorActivityTheme2.loadingDialog.show();
                owner.activity.bottomLayout.post(new DelayedPreviewRunnable(this));
            } else
            {
                owner.activity.playSong();
            }
        } else
        {
            // Reached when a copy threw or no lyrics file is set.
            Toast.makeText(owner.activity, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }
        owner.activity.onPause();
        owner.activity.restartAfterSave();
    }
}
