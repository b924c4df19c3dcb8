/*
 * Handles a tap on row i of the song picker. It copies that index's asset files, closes the
 * dialog, loads the lyrics file twice into the activity's two lyric texts and starts playback,
 * either directly or through ImageLayoutRunnable. Row i follows the order of songPaths, which
 * SongPickerClickListener fills from the lyrics asset folder. Lyric state lives on the activity
 * and is reached through static accessors, and both read loops share one line field. Every path
 * that doesn't return early ends with onPause and restartPreview.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import common.AppState;
import dialogs.LyricsDialog;

public class SongItemClickListener implements AdapterView.OnItemClickListener {
    public final SongPickerClickListener outer;
    public final LyricsDialog dialog;

    public SongItemClickListener(SongPickerClickListener outer, LyricsDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A copy failure is only printed; the code below still runs with whatever lyricsPath and
        // lyricsFile already held.
        try {
            outer.theme.copyFileFromAssetsWithName(i);
            outer.theme.copyFileFromAssets(i);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String lyrics = AppState.lyricsPath;
        // lyricsFile is replaced only for a non-null path, so a null path leaves the previous
        // pick's file in place.
        if (lyrics != null) {
            outer.theme.lyricsFile = new File(lyrics);
        }

        if (outer.theme.lyricsFile != null) {
            VideoEditorActivityTheme4.setLyricsBuilder(outer.theme, new StringBuilder());
            VideoEditorActivityTheme4.setLyricsBuilderB(outer.theme, new StringBuilder());

            try {
                BufferedReader bufferedReader = new BufferedReader(
                        new FileReader(outer.theme.lyricsFile));
                // readLine drops line endings and nothing adds them back, so lines Hello and world
                // become Helloworld. The loop leaves the shared line field null.
                while (true) {
                    VideoEditorActivityTheme4.setLyricLine(outer.theme, bufferedReader.readLine());
                    if (VideoEditorActivityTheme4.getLyricLine(outer.theme) == null) break;
                    VideoEditorActivityTheme4.getLyricsBuilder(outer.theme).append(VideoEditorActivityTheme4.getLyricLine(outer.theme));
                }
                bufferedReader.close();
            } catch (IOException ioException) {
                ioException.printStackTrace();
                Toast.makeText(outer.theme, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
                // Returning here skips the onPause and restartPreview calls at the end.
                return;
            }

            try {
                BufferedReader bufferedReaderB = new BufferedReader(
                        new FileReader(outer.theme.lyricsFile));
                while (true) {
                    VideoEditorActivityTheme4.setLyricLine(outer.theme, bufferedReaderB.readLine());
                    if (VideoEditorActivityTheme4.getLyricLine(outer.theme) == null) break;
                    VideoEditorActivityTheme4.getLyricsBuilderB(outer.theme).append(VideoEditorActivityTheme4.getLyricLine(outer.theme));
                }
                bufferedReaderB.close();
            } catch (IOException ioException) {
                ioException.printStackTrace();
                Toast.makeText(outer.theme, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
                return;
            }

            VideoEditorActivityTheme4.setLyricsText(outer.theme, VideoEditorActivityTheme4.getLyricsBuilder(outer.theme).toString());
            VideoEditorActivityTheme4.setLyricsTextB(outer.theme, VideoEditorActivityTheme4.getLyricsBuilderB(outer.theme).toString());

            // When StartActivity.layoutType is 1, sizing is posted to adContainer's queue so it runs after
            // layout, with the loading dialog shown meanwhile.
            if (StartActivity.layoutType == 1) {
                VideoEditorActivityTheme4.loadingDialog.show();
                outer.theme.adContainer.post(new ImageLayoutRunnable(this));
            } else {
                outer.theme.playSong();
            }
        } else {
            Toast.makeText(
                    outer.theme, "Something went Wrong Please Try Again...",
                    Toast.LENGTH_SHORT).show();
        }

        // With layoutType 1 this runs before the posted runnable, which calls onPause again when
        // it executes.
        outer.theme.onPause();
        outer.theme.restartPreview();
    }
}
