/*
 * Handles a tap in the song-and-lyrics list. The editor copies the lyrics and song assets at the
 * tapped position and the dialog closes. Then the lyrics file is read into the editor's raw and
 * display strings. For layout type 1, a posted LayoutBitmapPauseRunnable sizes and starts the
 * preview while the loading dialog shows; otherwise playback starts at once. Each path that does
 * not return early on an error ends by calling the editor's onPause and resetAll.
 */
package helpers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import common.AppState;
import dialogs.LyricsDialog;

public class LyricsFileItemClickListener implements AdapterView.OnItemClickListener {
    public final LyricsDialog dialog;
    public final SongListClickListener outer;

    public LyricsFileItemClickListener(SongListClickListener songListClickListener, LyricsDialog lyricsDialog) {
        this.outer = songListClickListener;
        this.dialog = lyricsDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        try {
            // One position selects both lyrics and song, so the two lists must line up by index. A
            // failure here is logged and the load stops.
            this.outer.editor.copyLyricsAsset(i);
            this.outer.editor.copySongAsset(i);
            this.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.outer.editor, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
            return;
        }
        // If lyricsPath is null, lyricsFile keeps whatever value it already had, which may come
        // from an earlier pick.
        if (AppState.lyricsPath != null) {
            this.outer.editor.lyricsFile = new File(AppState.lyricsPath);
        }
        if (this.outer.editor.lyricsFile != null) {
            // New builders on every pick, so text from a previous song is never appended to.
            VideoEditorActivityTheme3.setLyricsBuilder(this.outer.editor, new StringBuilder());
            VideoEditorActivityTheme3.setRawLyricsBuilder(this.outer.editor, new StringBuilder());
            // the lyrics file is read twice, once into each builder
            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(this.outer.editor.lyricsFile));
                while (true) {
                    // currentLine lives on the editor and is set through static accessors.
                    // readLine drops line endings, so lines are joined with no separator, e.g.
                    // "ab" and "cd" become "abcd".
                    VideoEditorActivityTheme3.setCurrentLine(this.outer.editor, bufferedReader.readLine());
                    if (VideoEditorActivityTheme3.getCurrentLine(this.outer.editor) == null) {
                        break;
                    }
                    VideoEditorActivityTheme3.getRawLyricsBuilder(this.outer.editor).append(VideoEditorActivityTheme3.getCurrentLine(this.outer.editor));
                }
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this.outer.editor, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(this.outer.editor.lyricsFile));
                while (true) {
                    VideoEditorActivityTheme3.setCurrentLine(this.outer.editor, bufferedReader.readLine());
                    if (VideoEditorActivityTheme3.getCurrentLine(this.outer.editor) == null) {
                        bufferedReader.close();
                        break;
                    }
                    VideoEditorActivityTheme3.getLyricsBuilder(this.outer.editor).append(VideoEditorActivityTheme3.getCurrentLine(this.outer.editor));
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this.outer.editor, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
                return;
            }
            // Both builders are filled from the same file in the same way, so the raw and display
            // strings are equal at this point.
            VideoEditorActivityTheme3.setRawLyrics(this.outer.editor, VideoEditorActivityTheme3.getRawLyricsBuilder(this.outer.editor).toString());
            VideoEditorActivityTheme3.setLyrics(this.outer.editor, VideoEditorActivityTheme3.getLyricsBuilder(this.outer.editor).toString());
            // Layout type 1 first resizes the preview to the first image. The post waits until
            // contentLayout has been laid out.
            if (StartActivity.layoutType == 1) {
                VideoEditorActivityTheme3.loadingDialog.show();
                this.outer.editor.contentLayout.post(new LayoutBitmapPauseRunnable(this));
            } else {
                this.outer.editor.startPlayback();
            }
        } else {
            Toast.makeText(this.outer.editor, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }
        // In the direct branch this comes right after startPlayback. In the posted branch it runs
        // before the runnable does, and the runnable calls onPause again itself.
        this.outer.editor.onPause();
        this.outer.editor.resetAll();
    }
}
