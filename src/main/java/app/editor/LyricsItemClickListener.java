/*
 * Handles a pick in the lyric picker. It copies the lyric and song at that position, reads the
 * lyric file into the activity's lyric and title text, then either re-lays out the preview or
 * starts music, and finally pauses and resets the activity. The file path comes from
 * AppState.lyricsPath, so copyLyrics needs to have set it. A read error shows a toast and returns
 * early, which skips the final pause and reset.
 */
package app.editor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import dialogs.LyricsDialog;
import common.AppState;

public class LyricsItemClickListener implements AdapterView.OnItemClickListener
{
    public final LyricsDialog dialog;
    public final ShowLyricsDialogListener owner;

    public LyricsItemClickListener(final ShowLyricsDialogListener owner, final LyricsDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // If a copy throws, the error is logged, the user is told and the dialog stays open, since
        // dismiss is inside the try.
        boolean copied = true;
        try {
            // The lyric is copied before the song, so if copyLyrics throws, copySong is not
            // attempted.
            this.owner.activity.copyLyrics(position);
            this.owner.activity.copySong(position);
            this.dialog.dismiss();
        }
        catch (Exception e) {
            e.printStackTrace();
            copied = false;
        }
        // If lyricsPath is null, the lyricsFile already on the activity stays in place and is read
        // below when it is not null.
        if (copied && AppState.lyricsPath != null) {
            this.owner.activity.lyricsFile  = new File(AppState.lyricsPath);
        }
        if (copied && this.owner.activity.lyricsFile  != null) {
            // Fresh builders are set on each pick, so text from an earlier pick is never appended
            // to.
            VideoEditorActivityTheme8.setLyricsBuilder(this.owner.activity, new StringBuilder());
            VideoEditorActivityTheme8.setTitleBuilder(this.owner.activity, new StringBuilder());
            try {
                final BufferedReader lyricsReader = new BufferedReader(new FileReader(this.owner.activity.lyricsFile ));
                // readLine drops line terminators, so lines are joined with no separator: a file
                // with lines "a" and "b" yields "ab".
                while (true) {
                    VideoEditorActivityTheme8.setLyricLine(this.owner.activity, lyricsReader.readLine());
                    // The activity's shared lyricLine field serves as the loop variable; a null
                    // value marks end of file.
                    if (VideoEditorActivityTheme8.getLyricLine(this.owner.activity) == null) {
                        break;
                    }
                    VideoEditorActivityTheme8.getLyricsBuilder(this.owner.activity).append(VideoEditorActivityTheme8.getLyricLine(this.owner.activity));
                }
                lyricsReader.close();
            }
            catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this.owner.activity, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // The same file is read a second time into the title builder, so the title and
                // lyric text end up identical.
                final BufferedReader titleReader = new BufferedReader(new FileReader(this.owner.activity.lyricsFile ));
                while (true) {
                    VideoEditorActivityTheme8.setLyricLine(this.owner.activity, titleReader.readLine());
                    if (VideoEditorActivityTheme8.getLyricLine(this.owner.activity) == null) {
                        break;
                    }
                    VideoEditorActivityTheme8.getTitleBuilder(this.owner.activity).append(VideoEditorActivityTheme8.getLyricLine(this.owner.activity));
                }
                titleReader.close();
            }
            catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this.owner.activity, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
                return;
            }
            // The builders are turned into text only after both reads succeed, so a failed read
            // leaves the activity's earlier text untouched.
            VideoEditorActivityTheme8.setLyricsText(this.owner.activity, VideoEditorActivityTheme8.getLyricsBuilder(this.owner.activity).toString());
            VideoEditorActivityTheme8.setSongTitle(this.owner.activity, VideoEditorActivityTheme8.getTitleBuilder(this.owner.activity).toString());
            // With layoutType 1 the loading dialog is shown and the relayout is posted to the UI
            // thread. LayoutBitmapRunnable then starts music and dismisses the dialog itself.
            if (StartActivity.layoutType == 1) {
                VideoEditorActivityTheme8.loadingDialog.show();
                this.owner.activity.contentLayout.post(new LayoutBitmapRunnable(this));
            }
            else {
                this.owner.activity.startMusic();
            }
        }
        else {
            // Reached when a copy threw or no lyric file is known.
            Toast.makeText(this.owner.activity, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }
        // Runs on both the success and copy-failure paths, but not after a read error, which
        // returned above.
        this.owner.activity.onPause();
        this.owner.activity.resetState();
    }
}
