/*
 * Handles a tap on a lyric in the picker: the activity copies the song and lyrics assets at that
 * position, the lyrics file is read twice into the lyrics and subtitle builders, both are stored
 * as text and the preview starts. With layoutType 1 a posted PreviewLayoutAfterSelectRunnable
 * sizes the preview and plays; otherwise music plays at once.
 */
package editor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import common.AppState;
import dialogs.LyricsDialog;

public class SongFileItemClickListener implements AdapterView.OnItemClickListener {

    public final LyricsPickerOpenListener outer;

    public final LyricsDialog dialog;

    public SongFileItemClickListener(LyricsPickerOpenListener outer, LyricsDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
        BufferedReader reader;
        // Set only after both copies succeed; the dialog is dismissed only then, so after a copy
        // failure the picker stays open.
        boolean copied = false;
        try {
            this. outer.activity.copyRawFile(i);
            this. outer.activity.copyLyricsassets(i);
            copied = true;
            dialog.dismiss();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // When lyricsPath is null, file1 keeps whatever File it held before, and that earlier file
        // is the one read below.
        if (copied && AppState.lyricsPath != null) {
            this. outer.activity.file1 = new File(AppState.lyricsPath);}
        if (copied && this. outer.activity.file1 != null) {
            // Fresh builders on each selection, so text from a previous lyric is not carried over.
            VideoEditorActivityTheme1.setLyricsBuilder(this. outer.activity, new StringBuilder());
            VideoEditorActivityTheme1.setSubtitleBuilder(this. outer.activity, new StringBuilder());


            try {
                reader = new BufferedReader(new FileReader(this. outer.activity.file1));
                while (true) {
                    // Lines are appended with no separator, so "a" and "b" on two lines become
                    // "ab"; readLine strips the line breaks.
                    VideoEditorActivityTheme1.setCurrentLine(this. outer.activity, reader.readLine());
                    if (VideoEditorActivityTheme1.getCurrentLine(this. outer.activity) == null) {break;}
                    VideoEditorActivityTheme1.getLyricsBuilder(this. outer.activity).append(VideoEditorActivityTheme1.getCurrentLine(this. outer.activity));
                }
                reader.close();
            }
            catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this. outer.activity, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
                return;
            }



            try {
                // A second reader fills the subtitle builder from the same file, so both texts end
                // up equal unless the file changes in between.
                reader = new BufferedReader(new FileReader(this. outer.activity.file1));
                while (true) {
                    VideoEditorActivityTheme1.setCurrentLine(this. outer.activity, reader.readLine());
                    if (VideoEditorActivityTheme1.getCurrentLine(this. outer.activity) == null) {
                        break;
                    }
                    VideoEditorActivityTheme1.getSubtitleBuilder(this. outer.activity).append(VideoEditorActivityTheme1.getCurrentLine(this. outer.activity));
                }
                reader.close();
            }
            catch (IOException e2) {
                e2.printStackTrace();
                Toast.makeText(this. outer.activity, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
                return;
            }



            VideoEditorActivityTheme1.setLyricsText(this. outer.activity, VideoEditorActivityTheme1.getLyricsBuilder(this. outer.activity).toString());
            VideoEditorActivityTheme1.setSubtitleText(this. outer.activity, VideoEditorActivityTheme1.getSubtitleBuilder(this. outer.activity).toString());


            // The posted runnable runs after this handler returns on the UI thread; it plays the
            // music there, so only the other branch plays it here.
            if (StartActivity.layoutType == 1) {

                VideoEditorActivityTheme1.loadingdialog.show();
                this. outer.activity.contentLayout.post(new PreviewLayoutAfterSelectRunnable(this));


            } else {



                this. outer.activity.playmusic();
            }
        } else {
            Toast.makeText(this. outer.activity, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }


        // Reached after success and after a copy failure, but not after a read failure, which
        // returns above.
        this. outer.activity.onPause();

        this. outer.activity.scheduleRestart();
    }
}
