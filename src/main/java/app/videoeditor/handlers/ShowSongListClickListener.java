/*
 * Opens the song selection dialog. It lists every file in the lyrics assets folder and wires a
 * close button and item taps. It also refreshes the activity's songFiles and lyricFiles arrays,
 * which LyricsFileItemClickListener reads by list position.
 */
package app.videoeditor.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

import app.gallery.SongListAdapter;
import dialogs.LyricsDialog;

public class ShowSongListClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme7 activity;

    public ShowSongListClickListener(VideoEditorActivityTheme7 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View tracksDialog = this.activity.getLayoutInflater().inflate(2131492955, null);
        LyricsDialog lyricsDialog = new LyricsDialog(this.activity, 0);
        lyricsDialog.setContentView(tracksDialog);
        ListView listView = tracksDialog.findViewById(2131296584);
        ((ImageView) tracksDialog.findViewById(2131296413)).setOnClickListener(new DismissDialogClickListener(this, lyricsDialog));
        // Cleared first so that reopening the dialog does not list names twice.
        this.activity.extraNames.clear();
        this.activity.extraPaths.clear();
        try {
            this.activity.songFiles = this.activity.getAssets().list("songs");
            this.activity.lyricFiles = this.activity.getAssets().list("lyrics");
            // Names come only from the lyrics folder, so a list position is also an index into
            // lyricFiles.
            for (String add : this.activity.lyricFiles) {
                this.activity.extraNames.add(add);
            }
            listView.setAdapter(new SongListAdapter(this.activity, this.activity.extraNames));
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        listView.setOnItemClickListener(new LyricsFileItemClickListener(this, lyricsDialog));
        lyricsDialog.show();
    }
}
