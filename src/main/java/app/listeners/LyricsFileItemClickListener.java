package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import common.AppState;
import dialogs.LyricsDialog;

/**
 * File item click listener for the song choice dialog.
 */
public class LyricsFileItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The Dialog.
     */
    public final LyricsDialog dialog;

    /**
     * The Outer instance.
     */
    public final LyricsPickerClickListener outer;

    /**
     * Instantiates a new File item click listener.
     *
     * @param lyricsPickerClickListener the lyrics picker click listener outer instance reference
     * @param dialog                    the dialog
     */
    public LyricsFileItemClickListener(LyricsPickerClickListener lyricsPickerClickListener, LyricsDialog dialog) {
        this.outer = lyricsPickerClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The same position i picks both the lyric and the song asset; the dialog is closed only
        // if both copies succeed, otherwise it stays open.
        try {
            outer.activity.copyLyricAsset(i);
            outer.activity.copySongAsset(i);
            this.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // When AppState.lyricsPath is null, the lyricFile set earlier is kept and read instead.
        if (AppState.lyricsPath != null) {
            outer.activity.lyricFile = new File(AppState.lyricsPath);
        }
        if (outer.activity.lyricFile != null) {
            StringBuilder lText = new StringBuilder();
            try {
                BufferedReader reader = new BufferedReader(new FileReader(outer.activity.lyricFile));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    // A newline follows each line, and split below cuts on it: lines "a" and "b"
                    // give "a\nb\n" and then ["a", "b"], with trailing empty
                    // strings dropped.
                    lText.append(line);
                    lText.append('\n');
                }
                reader.close();
            } catch (IOException e2) {
                e2.printStackTrace();
                Toast.makeText(VideoEditorActivity.currentActivity, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
                return;
            }
            String newText = lText.toString();
            outer.activity.lyricLines = newText.split("\n");
            outer.activity.lyricLinesCopy = newText.split("\n");
            // Start mode 1 sizes the frame after bottomPanel is laid out, behind a loading dialog;
            // other modes start playback at once.
            if (StartActivity.layoutType == 1) {
                VideoEditorActivity.loadingDialog.show();
                outer.activity.bottomPanel.post(new EditorLayoutRunnable(this));
            } else {
                outer.activity.startPlayback();
            }
            outer.activity.resetPlaybackFlags();
        } else {
            Toast.makeText(VideoEditorActivity.currentActivity, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }
    }
}
