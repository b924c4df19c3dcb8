/*
 * Opens the song picker. It inflates the dialog layout into a LyricsDialog and wires the close
 * image to DismissClickListener. It then refills the activity's lists from the app's assets and
 * shows the dialog, with SongItemClickListener handling row taps.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

import app.gallery.SongListAdapter;
import dialogs.LyricsDialog;

public class SongPickerClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme4 theme;

    public SongPickerClickListener(VideoEditorActivityTheme4 theme) {
        this.theme = theme;
    }

    @Override
    public void onClick(View view) {
        View dialogView = theme.getLayoutInflater().inflate(2131492955, null);

        LyricsDialog dialog = new LyricsDialog(theme, 0);
        dialog.setContentView(dialogView);

        ListView songListView = dialogView.findViewById(2131296584);
        ImageView close = dialogView.findViewById(2131296413);
        close.setOnClickListener(new DismissClickListener(this, dialog));

        // Clear & refill lists
        theme.songPaths.clear();
        theme.spareNames.clear();

        try {
            theme.songNames = theme.getAssets().list("songs");
            theme.lyricNames = theme.getAssets().list("lyrics");
            // Rows come from the lyrics asset names, not the song names, so row i is the i-th
            // lyrics entry.
            for (String lyricName : theme.lyricNames) {
                theme.songPaths.add(lyricName);
            }
            songListView.setAdapter(new SongListAdapter(theme, theme.songPaths));
        } catch (Exception e) {
            e.printStackTrace();
        }

        songListView.setOnItemClickListener(new SongItemClickListener(this, dialog));

        dialog.show();
    }
}
