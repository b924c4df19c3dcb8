/*
 * Handles a tap in the song list by loading the chosen song and lyrics into the editor. It copies
 * both assets at the tapped position, then reads the lyrics file into two builders that become the
 * lyrics text and its copy. Depending on StartActivity.layoutType, it starts playback or posts
 * ApplyBackgroundAfterLoadRunnable. Every path that gets past the copy step ends with onPause and
 * restartProcess. This includes a missing lyrics file, which only adds an error toast.
 */
package app.videoeditor.handlers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import common.AppState;
import dialogs.LyricsDialog;

public class LyricsFileItemClickListener implements AdapterView.OnItemClickListener {
    public final LyricsDialog dialog;
    public final ShowSongListClickListener parent;

    public LyricsFileItemClickListener(ShowSongListClickListener parent, LyricsDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Selection failures are logged and the pick is abandoned, leaving the dialog open.
        try {
            // The same position selects both the lyric and the song asset, so the two asset lists
            // must line up index by index.
            this.parent.activity.copyLyricAsset(position);
            this.parent.activity.copySongAsset(position);
            this.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.parent.activity, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
            return;
        }
        // If no path was recorded, lyricsFile keeps its earlier value, which may still be null.
        if (AppState.lyricsPath != null) {
            this.parent.activity.lyricsFile = new File(AppState.lyricsPath);
        }
        VideoEditorActivityTheme7 activity;
        if (this.parent.activity.lyricsFile != null) {
            // New builders on each pick stop a second selection from appending to the first one's
            // text.
            VideoEditorActivityTheme7.setLyricsBuilder(this.parent.activity, new StringBuilder());
            VideoEditorActivityTheme7.setLyricsCopyBuilder(this.parent.activity, new StringBuilder());
            // The lyrics file is read twice, once into each builder
            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(this.parent.activity.lyricsFile));
                while (true) {
                    // readLine strips line terminators, so lines are joined with no separator: "la
                    // la\nsing" becomes "la lasing".
                    String readLine = bufferedReader.readLine();
                    // The current line is kept on the activity, and the loop ends when the stored
                    // value reads back null.
                    VideoEditorActivityTheme7.setCurrentLine(this.parent.activity, readLine);
                    if (VideoEditorActivityTheme7.getCurrentLine(this.parent.activity) == null) {
                        bufferedReader.close();
                        break;
                    }
                    VideoEditorActivityTheme7.getLyricsBuilder(this.parent.activity).append(VideoEditorActivityTheme7.getCurrentLine(this.parent.activity));
                }
            } catch (IOException e2) {
                // A read error shows the failure toast and the pick stops.
                e2.printStackTrace();
                Toast.makeText(this.parent.activity, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                BufferedReader bufferedReader2 = new BufferedReader(new FileReader(this.parent.activity.lyricsFile));
                while (true) {
                    String readLine2 = bufferedReader2.readLine();
                    VideoEditorActivityTheme7.setCurrentLine(this.parent.activity, readLine2);
                    if (VideoEditorActivityTheme7.getCurrentLine(this.parent.activity) == null) {
                        bufferedReader2.close();
                        break;
                    }
                    VideoEditorActivityTheme7.getLyricsCopyBuilder(this.parent.activity).append(VideoEditorActivityTheme7.getCurrentLine(this.parent.activity));
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this.parent.activity, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
                return;
            }
            // Both texts are published only after both reads have succeeded.
            VideoEditorActivityTheme7.setLyricsText(this.parent.activity, VideoEditorActivityTheme7.getLyricsBuilder(this.parent.activity).toString());
            VideoEditorActivityTheme7.setLyricsCopyText(this.parent.activity, VideoEditorActivityTheme7.getLyricsCopyBuilder(this.parent.activity).toString());
            // Layout type 1 sizes the frame after layout via a posted runnable while the progress
            // dialog shows; other types start playback directly.
            if (StartActivity.layoutType == 1) {
                VideoEditorActivityTheme7.progressDialog.show();
                this.parent.activity.mainLayout.post(new ApplyBackgroundAfterLoadRunnable(this));
            } else {
                this.parent.activity.startPlayback();
            }
            // The editor is paused and restarted after a successful load.
            activity = this.parent.activity;
            activity.onPause();
            activity.restartProcess();
            return;
        }
        // Reached when lyricsFile is still null: the error toast shows, and the editor is still
        // paused and restarted.
        activity = this.parent.activity;
        Toast.makeText(activity, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        activity.onPause();
        activity.restartProcess();
    }
}
