/*
 * Handles picking a song in the lyrics dialog. It copies the lyrics and the song at the tapped
 * position from assets and points lyricsFile at AppState.lyricsPath when that is set. It then
 * reads the file into two strings on the activity and starts playback, either directly or after
 * layout. Every path ends with onPause and restartPreview except the two IOException returns,
 * which leave early.
 */
package theme5.handlers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import common.AppState;
import dialogs.LyricsDialog;

public class SongItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Gives access to the activity through parent.activity.
     */
    public final SongPickerClickListener parent;
    public final LyricsDialog dialog;

    public SongItemClickListener(SongPickerClickListener parent, LyricsDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // position indexes the same order as the list's lyric file names; a failure in either
            // copy is printed, skips the dismiss, and the method goes on with whatever lyricsFile
            // already holds.
            parent.activity.copyLyricsFromAssets(position);
            parent.activity.copySongFromAssets(position);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the path is null, any lyricsFile left from an earlier pick is kept.
        if (AppState.lyricsPath != null) {
            parent.activity.lyricsFile = new File(AppState.lyricsPath);
        }

        if (parent.activity.lyricsFile != null) {
            // Fresh builders are used, so text from an earlier pick is not appended to.
            VideoEditorActivityTheme5.setFirstLyricsBuilder(parent.activity, new StringBuilder());
            VideoEditorActivityTheme5.setSecondLyricsBuilder(parent.activity, new StringBuilder());

            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(parent.activity.lyricsFile));
                while (true) {
                    // The loop stops when readLine returns null at end of file.
                    VideoEditorActivityTheme5.setCurrentLine(parent.activity, bufferedReader.readLine());
                    if (VideoEditorActivityTheme5.getCurrentLine(parent.activity) == null) {
                        bufferedReader.close();
                        break;
                    }
                    // readLine strips line endings, so lines are joined with no separator; "a"
                    // then "b" becomes "ab".
                    VideoEditorActivityTheme5.getFirstLyricsBuilder(parent.activity)
                            .append(VideoEditorActivityTheme5.getCurrentLine(parent.activity));
                }
            } catch (IOException e) {
                // Returns before onPause and restartPreview, so the preview is not restarted on
                // this path.
                e.printStackTrace();
                Toast.makeText(parent.activity, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                // The same file is read a second time into the second builder, so both strings end
                // up with the same content.
                BufferedReader bufferedReader = new BufferedReader(new FileReader(parent.activity.lyricsFile));
                while (true) {
                    VideoEditorActivityTheme5.setCurrentLine(parent.activity, bufferedReader.readLine());
                    if (VideoEditorActivityTheme5.getCurrentLine(parent.activity) == null) {
                        bufferedReader.close();
                        break;
                    }
                    VideoEditorActivityTheme5.getSecondLyricsBuilder(parent.activity)
                            .append(VideoEditorActivityTheme5.getCurrentLine(parent.activity));
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(parent.activity, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
                return;
            }

            // Both strings are set on the activity before playback starts.
            VideoEditorActivityTheme5.setFirstLyricsText(parent.activity,
                    VideoEditorActivityTheme5.getFirstLyricsBuilder(parent.activity).toString());
            VideoEditorActivityTheme5.setSecondLyricsText(parent.activity,
                    VideoEditorActivityTheme5.getSecondLyricsBuilder(parent.activity).toString());

            // When StartActivity.layoutType is 1, playback waits for layout through the posted runnable,
            // which also dismisses progressDialog.
            if (StartActivity.layoutType == 1) {
                VideoEditorActivityTheme5.progressDialog.show();
                parent.activity.overlayLayout.post(new DelayedLayoutCenterRunnable(this));
            } else {
                // Other layout types start the song immediately, without waiting for layout.
                parent.activity.playSong();
            }
        } else {
            // With no lyrics file there is no playback, only a toast.
            Toast.makeText(
                    parent.activity,
                    "Something went Wrong Please Try Again...",
                    Toast.LENGTH_SHORT
            ).show();
        }

        // Runs after either branch, including directly after playSong or after posting the delayed
        // runnable.
        parent.activity.onPause();
        parent.activity.restartPreview();
    }
}
